package unnamed;

public class NewItemAction2 extends AbstractDatabaseHandler {

    @Override
    public void execute(ValueHolder2 signal) {
        controller.execute(new ValidateJob(controller), null);
    }

}
