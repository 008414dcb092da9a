package unnamed;

public class SelectAllHandler extends ActionBase {

	Navigator context = controller.getContext();
	
	@Override
	public void execute(final ValueHolder2 selection) {
		controller.runCommand(new SelectionUpdater( this), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new NonNullFilter( this);
	}
}
