package unnamed;

public class CardTemplateType extends AbstractCreateNewItemHandler {
	
	@Override
	public String getItemType() {
		return "jla:CardTemplate";
	}
	
}
