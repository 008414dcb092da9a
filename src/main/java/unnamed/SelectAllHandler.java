/*
 * On execute, runs a SelectionUpdater through the controller; enablement comes from a
 * NonNullFilter. context is read from the controller once, when the handler is constructed.
 */
package unnamed;

public class SelectAllHandler extends ActionBase {

	Navigator context = controller.getContext();
	
	@Override
	public void execute(final ExecutionTrigger selection) {
		controller.runCommand(new SelectionUpdater( this), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new NonNullFilter( this);
	}
}
