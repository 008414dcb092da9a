package unnamed;

public class OpenWindowAction extends AbstractDatabaseHandler {

    public void execute(ValueHolder2 target) {
        WorkbenchController controller = WorkbenchController.getInstance4();

        new ChangePasswordDialog(controller.getShell()).open();

    }
}
