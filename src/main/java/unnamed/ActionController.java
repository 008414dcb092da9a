package unnamed;

public class ActionController extends ActionBase {

   @Override
    public void execute(ValueHolder2 feedback) {
        runner.runInTransaction(new RefreshIndexTask(this), null);
    }

    @Override
    protected SidebarFilterPolicy createBinder() {
       return new ActionBinder(this);
    }

}
