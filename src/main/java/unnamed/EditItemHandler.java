/*
 * Starts an EditItemTask on the controller's current location; a ModelFilter for this handler
 * decides whether it is enabled.
 */
package unnamed;

public class EditItemHandler extends ActionBase {
	
	@Override
	public void execute(ExecutionTrigger ctx) {
		new EditItemTask(controller.getContext().getCurrentLocation(), controller).run();
	}
	
	@Override	
	protected EnablementPolicy createEnabledFilter() {
		return new ModelFilter(this);
	}
}
