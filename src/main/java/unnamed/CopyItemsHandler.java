package unnamed;

/* Copies the selected items (marks them for paste, not cut). */
public class CopyItemsHandler extends AbstractSelectionAction {

	public void execute(ExecutionTrigger ctx) {
		// False means copy. The cut handler passes true.
		applySelection(false);
	}
}
