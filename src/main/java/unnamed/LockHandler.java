package unnamed;

public class LockHandler extends AbstractObservable {
    @Override
    public void execute(ValueHolder2 arg) {
        controller.lockDatabase();
    }
}
