/*
 * Create-new-item handler whose item type is jla:Journal.
 */
package unnamed;

public class NewJournalHandler extends AbstractCreateNewItemHandler
{

	@Override
	public String getItemType()
	{
		return "jla:Journal";
	}
}
