/*
 * The folder item type, kept as a lazily created singleton. Its form has only a strong title
 * field, its kind is always FOLDER, and it accepts eleven child type names. The folder tree's root
 * gets a localized label when its own title is empty. A folder's flag doubles as its collapsed
 * state in the folder tree.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The folder item type.
 */
public class FolderItemType extends ItemProperties {

	public static final String TYPE_NAME = "jla:Folder";

	private static final String[] CHILD_TYPES = { "jla:Folder", "jla:TaskList", "jla:Journal", "jla:ContactList",
			"jla:Note", "jla:Password", "jla:Bookmark", "jla:CreditCard", "jla:Card", "jla:Contact", "jla:Task" };

	private static FolderItemType instance;

	private FormDescriptor formDescriptor;

	private FolderItemType() {
		AbstractEntry[] properties = { new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"),
				EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE, FieldEmphasis.STRONG) };
		// Built once per instance, with true passed as the titled flag, kind FOLDER and no base
		// type.
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("folderItemType.folder"), true, ItemKind.FOLDER,
				null, properties);
	}

	public static FolderItemType getInstance() {
		if (instance == null) {
			instance = new FolderItemType();
		}
		return instance;
	}

	// A folder's flag holds its collapsed state in the folder tree
	public static boolean isCollapsed(Transaction transaction, Object folder) {
		return isFlagged(transaction, folder);
	}

	@Override
	public String getName() {
		return TYPE_NAME;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object item, DateFormats formats) {
		String title = transaction.getPropertyAsText(item, TITLE_PROPERTY);
		// the root of the folder tree has no title of its own
		if (title.length() == 0 && item == TransactionHelper.getFoldersRoot(transaction))
			return CMsg.getMessage("folderItemType.folders");
		return title;
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return formDescriptor;
	}

	/**
	 * Folders need no preparation.
	 */
	@Override
	void prepare(Transaction transaction, Object item) {
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object item, DateFormats formats) {
		return ItemKind.FOLDER;
	}

	@Override
	public boolean accepts(String type) {
		// A linear match by equals, so a null type is never accepted.
		for (int i = 0; i < CHILD_TYPES.length; i++) {
			if (CHILD_TYPES[i].equals(type)) {
				return true;
			}
		}
		return false;
	}
}
