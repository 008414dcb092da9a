package unnamed;

/* Deletes the selected items (asks first for folders). */
public class DeleteItemsHandler extends ActionBase {

	@Override
	public void execute(ExecutionTrigger ctx) {
		// The location is taken now. The job checks it again in the transaction.
		controller.runCommand(new DeleteItemsJob(controller.getContext().getCurrentLocation()), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new CanDeleteFilter(this);
	}
}
