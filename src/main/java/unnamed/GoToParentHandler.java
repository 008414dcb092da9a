/*
 * Action that runs a GoToParentJob through the controller; GoToParentFilter decides when the
 * action is enabled.
 */
package unnamed;

public class GoToParentHandler extends ActionBase {

   @Override
    public void execute(ExecutionTrigger feedback) {
        controller.runCommand(new GoToParentJob(this), null);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
       return new GoToParentFilter(this);
    }

}
