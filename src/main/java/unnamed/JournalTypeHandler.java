package unnamed;

public class JournalTypeHandler extends AbstractCreateNewItemHandler
{

	@Override
	public String getItemType()
	{
		return "jla:Journal";
	}
}
