/*
 * When executed, runs a GoBackJob for the controller through the controller.
 */
package unnamed;

public class GoBackHandler extends AbstractDatabaseHandler {

    @Override
    public void execute(ExecutionTrigger signal) {
        controller.execute(new GoBackJob(controller), null);
    }

}
