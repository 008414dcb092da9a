package unnamed;

public class PasteBeforeHandler extends FlaggedCommand {
    public PasteBeforeHandler() {
        super(true);
    }

    @Override
    protected SidebarFilterPolicy createEnabledFilter() {
        return new PasteBeforeFilter(this);
    }
}
