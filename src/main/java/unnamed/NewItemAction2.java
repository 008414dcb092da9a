package unnamed;

public class NewItemAction2 extends AbstractObservable {

    @Override
    public void execute(ValueHolder2 signal) {
        registry.execute(new ValidateJob(registry), null);
    }

}
