package unnamed;

public class LockHandler extends AbstractDatabaseHandler {
    @Override
    public void execute(ValueHolder2 arg) {
        controller.lockDatabase();
    }
}
