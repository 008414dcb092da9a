package unnamed;

public class ActionController extends ActionBase {

   @Override
    public void execute(ValueHolder2 feedback) {
        controller.runCommand(new RefreshIndexTask(this), null);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
       return new ActionBinder(this);
    }

}
