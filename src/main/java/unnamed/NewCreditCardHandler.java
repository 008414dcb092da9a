/*
 * Command handler that creates a new item of type jla:CreditCard.
 */
package unnamed;

public class NewCreditCardHandler extends AbstractCreateNewItemHandler
{
	@Override
	public String getItemType() {
		return "jla:CreditCard";
	}
}
