/*
 * Supplies the item type jla:CardTemplate to the inherited create-new-item handling.
 */
package unnamed;

public class NewCardTemplateHandler extends AbstractCreateNewItemHandler {
	
	@Override
	public String getItemType() {
		return "jla:CardTemplate";
	}
	
}
