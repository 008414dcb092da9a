package unnamed;

public class OpenWindowAction extends AbstractObservable {

    public void execute(ValueHolder2 target) {
        WorkbenchController controller = WorkbenchController.getInstance4();

        new ChangePasswordDialog(controller.getShell()).open();

    }
}
