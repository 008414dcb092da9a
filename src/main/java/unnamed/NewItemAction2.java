package unnamed;

public class NewItemAction2 extends AbstractObservable {

    @Override
    public void execute(ValueHolder2 signal) {
        controller.execute(new GoBackJob(controller), null);
    }

}
