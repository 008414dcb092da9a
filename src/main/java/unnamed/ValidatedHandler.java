package unnamed;

public class ValidatedHandler extends FlaggedCommand {

    public ValidatedHandler() {
        super(false);
    }

    @Override
    protected SidebarFilterPolicy createEnabledFilter() {
        return new ValidatedCommandHandler(this);
    }
}
