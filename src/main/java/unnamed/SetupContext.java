package unnamed;

public class SetupContext extends FlaggedCommand {
    public SetupContext() {
        super(true);
    }

    @Override
    protected BindingSource createSource() {
        return new VisibilityRule(this);
    }
}
