/*
 * Reports jla:Contact as the item type for the inherited create-new-item handling.
 */
package unnamed;

public class NewContactHandler extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Contact";
	}

}
