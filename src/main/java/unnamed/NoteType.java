package unnamed;

public class NoteType extends AbstractCreateNewItemHandler {
	@Override
	public String getItemType( ) {
		return "jla:Note";
	}
}
