package unnamed;

public class CutItemsHandler extends AbstractSelectionAction {
	
	public void execute(ValueHolder2 ctx) {
		applySelection(true);
	}
}
