package unnamed;

public class ContactType extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Contact";
	}

}
