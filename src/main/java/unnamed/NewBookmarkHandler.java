/*
 * Command handler that creates a new item of type jla:Bookmark.
 */
package unnamed;

public class NewBookmarkHandler extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:Bookmark";
	}
}
