package unnamed;

/* Copies the selection of the folder tree (marks it for paste, not cut). */
public class ValueRuleTypeH extends AbstractSelectionAction {

	public void execute(ValueHolder2 ctx) {
		applySelection(false);
	}
}
