package unnamed;

public class PasteHandler extends FlaggedCommand {

    public PasteHandler() {
        super(false);
    }

    @Override
    protected SidebarFilterPolicy createEnabledFilter() {
        return new PasteFilter(this);
    }
}
