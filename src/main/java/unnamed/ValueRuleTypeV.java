package unnamed;

/* Cuts the selection of the folder tree (marks it for paste as cut). */
public class ValueRuleTypeV extends AbstractSelectionAction {

	public void execute(ValueHolder2 ctx) {
		applySelection(true);
	}
}
