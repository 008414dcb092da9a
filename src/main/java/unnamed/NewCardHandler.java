/*
 * Create-new-item handler whose item type is jla:Card.
 */
package unnamed;

public class NewCardHandler extends AbstractCreateNewItemHandler
{
	@Override
	public String getItemType()
	{
		return "jla:Card";
	}
}
