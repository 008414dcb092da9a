/*
 * Singleton type for the trash, which accepts items of any type and shows as full or empty
 * depending on whether it has children.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The trash: holds deleted items of any type.
 */
public class TrashItemType extends SimpleItemType {

	public static final String TYPE_NAME = "jla:Trash";

	private static TrashItemType instance;

	private TrashItemType() {
		// A null accepted type makes SimpleItemType accept every type.
		super(TYPE_NAME, CMsg.getMessage("trashItemType.trash"), ItemKind.TRASH_EMPTY, null);
	}

	public static TrashItemType getInstance() {
		if (instance == null) {
			instance = new TrashItemType();
		}
		return instance;
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object item, DateFormats formats) {
		return transaction.getItems(item).hasNext() ? ItemKind.TRASH_FULL : ItemKind.TRASH_EMPTY;
	}
}
