/*
 * Reports jla:JEntry as the item type for the inherited create-new-item handling.
 */
package unnamed;

public class NewJournalEntryHandler extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:JEntry";
	}

}
