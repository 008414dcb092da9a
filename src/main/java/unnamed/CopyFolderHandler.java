package unnamed;

/* Copies the current folder of the folder tree (marks it for paste, not cut). */
public class CopyFolderHandler extends OpenFolderHandler {

	@Override
	boolean isCut() {
		return false;
	}
}
