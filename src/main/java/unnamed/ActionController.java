package unnamed;

public class ActionController extends ActionBase {

   @Override
    public void execute(ValueHolder2 feedback) {
        controller.runCommand(new GoToParentJob(this), null);
    }

    @Override
    protected SidebarFilterPolicy createEnabledFilter() {
       return new ActionBinder(this);
    }

}
