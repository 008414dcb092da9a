package unnamed;

public class GoBackHandler extends AbstractDatabaseHandler {

    @Override
    public void execute(ValueHolder2 signal) {
        controller.execute(new GoBackJob(controller), null);
    }

}
