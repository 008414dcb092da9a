package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The trash: holds deleted items of any type.
 */
public class PlainItemType extends SimpleItemType {

	public static final String TYPE_NAME = "jla:Trash";

	private static PlainItemType instance;

	private PlainItemType() {
		super(TYPE_NAME, CMsg.getMessage("trashItemType.trash"), ItemKind.TRASH_EMPTY, null);
	}

	public static PlainItemType getInstance() {
		if (instance == null) {
			instance = new PlainItemType();
		}
		return instance;
	}

	@Override
	public ItemKind createRecord(Transaction transaction, Object item, DateFormats formats) {
		return transaction.getItems(item).hasNext() ? ItemKind.TRASH_FULL : ItemKind.TRASH_EMPTY;
	}
}
