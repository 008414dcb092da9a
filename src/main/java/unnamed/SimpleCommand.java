package unnamed;

public class SimpleCommand extends ActionBase {

	Navigator context = host.getContext();
	
	@Override
	public void execute(final ValueHolder2 selection) {
		host.startJob(new SelectionUpdater( this), null);
	}

	@Override
	protected BindingSource createItem() {
		return new NonNullFilter( this);
	}
}
