/*
 * Handles execution by calling the inherited applySelection with true.
 */
package unnamed;

public class CutItemsHandler extends AbstractSelectionAction {
	
	public void execute(ExecutionTrigger ctx) {
		applySelection(true);
	}
}
