package unnamed;

public class CloseAction extends AbstractObservable {
    @Override
    public void execute(ValueHolder2 arg) {
        controller.lockDatabase();
    }
}
