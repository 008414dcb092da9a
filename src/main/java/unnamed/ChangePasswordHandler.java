/*
 * Opens a change-password dialog on the workbench controller's shell when executed.
 */
package unnamed;

public class ChangePasswordHandler extends AbstractDatabaseHandler {

    public void execute(ExecutionTrigger target) {
        WorkbenchController controller = WorkbenchController.getInstance4();

        new ChangePasswordDialog(controller.getShell()).open();

    }
}
