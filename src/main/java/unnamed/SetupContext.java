package unnamed;

public class SetupContext extends FlaggedCommand {
    public SetupContext() {
        super(true);
    }

    @Override
    protected SidebarFilterPolicy createEnabledFilter() {
        return new SetupSidebarFilterPolicy(this);
    }
}
