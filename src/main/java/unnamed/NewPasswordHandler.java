/*
 * Command handler that creates a new item of type jla:Password.
 */
package unnamed;

public class NewPasswordHandler extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Password";
	}
}
