package unnamed;

public class ApplyAction extends AbstractSelectionAction {
	
	public void execute(ValueHolder2 ctx) {
		applySelection(true);
	}
}
