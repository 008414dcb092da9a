package unnamed;

public class ItemWrapper extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Password";
	}
}
