package unnamed;

public class CardType extends AbstractCreateNewItemHandler
{
	@Override
	public String getItemType()
	{
		return "jla:Card";
	}
}
