package unnamed;

public class CreditCardItemType extends AbstractCreateNewItemHandler
{
	@Override
	public String getItemType() {
		return "jla:CreditCard";
	}
}
