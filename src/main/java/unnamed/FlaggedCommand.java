/*
 * On execute, ignores the trigger and opens a new PasteItemsOperation through the controller,
 * passing the flag fixed at construction.
 */
package unnamed;

public abstract class FlaggedCommand extends ActionBase {

	private boolean flag;

	public FlaggedCommand(boolean flag) {
		this.flag = flag;
	}

	@Override
	public void execute(ExecutionTrigger selection) {
		PasteItemsOperation operation = new PasteItemsOperation(flag);
		controller.openDocument(operation, null);
	}

}
