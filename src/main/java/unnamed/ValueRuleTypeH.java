package unnamed;

/* Copies the current folder of the folder tree (marks it for paste, not cut). */
public class ValueRuleTypeH extends CutFolderHandler {

	@Override
	boolean isCut() {
		return false;
	}
}
