package unnamed;

/* Copies the current folder of the folder tree (marks it for paste, not cut). */
public class CopyFolderHandler extends CutFolderHandler {

	@Override
	boolean isCut() {
		// False makes the inherited job mark the folder for copy, not cut.
		return false;
	}
}
