/*
 * Describes the bookmark item type through one lazily created instance whose form descriptor lists
 * title, location, notes and the jla:HasNote mixin. An item's label is its title text and its kind
 * is always BOOKMARK; prepare leaves the item unchanged and accepts returns false for every type.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The bookmark item type: a title, a web location and notes.
 */
public class BookmarkItemType extends ItemType {

	public static final String TYPE_NAME = "jla:Bookmark";
	public static final String TITLE_PROPERTY = "jlas:title";
	public static final String LOCATION_PROPERTY = "jlas:location";

	private static BookmarkItemType instance;

	private FormDescriptor formDescriptor;

	private BookmarkItemType() {
		// Title and location are shown in edit mode only; the title is the strong-emphasis field.
		AbstractEntry[] fields = {
				new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"), EditMode.EDIT_MODE_ONLY,
						FieldDataType.TITLE, FieldEmphasis.STRONG),
				new PropertyDescriptor(LOCATION_PROPERTY, CMsg.getMessage("itemType.locationProperty"),
						EditMode.EDIT_MODE_ONLY, FieldDataType.URI_UNC),
				new NotesFieldDescriptor(CMsg.getMessage("itemType.notes"), true, ItemKind.NOTE),
				new MixinProperty("jla:HasNote") };
		// Built once in the constructor; createView returns this same descriptor whatever the
		// context.
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("bookmarkItemType.bookmark"), true,
				ItemKind.BOOKMARK, null, fields);
	}

	public static BookmarkItemType getInstance() {
		if (instance == null) {
			instance = new BookmarkItemType();
		}
		return instance;
	}

	@Override
	public String getName() {
		return TYPE_NAME;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object item, DateFormats formats) {
		return transaction.getPropertyAsText(item, TITLE_PROPERTY);
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return formDescriptor;
	}

	@Override
	void prepare(Transaction transaction, Object item) {
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object item, DateFormats formats) {
		return ItemKind.BOOKMARK;
	}

	@Override
	public boolean accepts(String type) {
		return false;
	}
}
