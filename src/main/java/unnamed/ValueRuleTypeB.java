package unnamed;

public class ValueRuleTypeB extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Bookmark";
	}
}
