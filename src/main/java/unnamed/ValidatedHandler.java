package unnamed;

public class ValidatedHandler extends FlaggedCommand {

    public ValidatedHandler() {
        super(false);
    }

    @Override
    protected SidebarFilterPolicy getFilterPolicy() {
        return new ValidatedCommandHandler(this);
    }
}
