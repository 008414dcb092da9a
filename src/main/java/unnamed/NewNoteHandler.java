/*
 * Create-item handler fixed to the item type "jla:Note"; the creation itself is inherited.
 */
package unnamed;

public class NewNoteHandler extends AbstractCreateNewItemHandler {
	@Override
	public String getItemType( ) {
		return "jla:Note";
	}
}
