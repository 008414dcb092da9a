package unnamed;

/* Copies the selected items (marks them for paste, not cut). */
public class CopyItemsHandler extends AbstractSelectionAction {

	public void execute(ValueHolder2 ctx) {
		applySelection(false);
	}
}
