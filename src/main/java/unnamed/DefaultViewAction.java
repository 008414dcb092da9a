package unnamed;

/* Deletes the selected items (asks first for folders). */
public class DefaultViewAction extends ActionBase {

	@Override
	public void execute(ValueHolder2 ctx) {
		controller.runCommand(new DeleteItemsAction(controller.getContext().getCurrentLocation()), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new DelegatingFilter(this);
	}
}
