package unnamed;

public class JEntryType extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:JEntry";
	}

}
