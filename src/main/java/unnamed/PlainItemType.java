package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The trash: holds deleted items of any type.
 */
public class PlainItemType extends Operation {

	public static final String TYPE_NAME = "jla:Trash";

	private static PlainItemType instance;

	private FormDescriptor formDescriptor;

	private PlainItemType() {
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("trashItemType.trash"), false, ItemKind.TRASH_EMPTY, null,
				new AbstractEntry[0]);
	}

	public static PlainItemType getInstance() {
		if (instance == null) {
			instance = new PlainItemType();
		}
		return instance;
	}

	@Override
	public String getName() {
		return TYPE_NAME;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object item, DateFormats formats) {
		return formDescriptor.label;
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return formDescriptor;
	}

	@Override
	void prepare(Transaction transaction, Object item) {
	}

	@Override
	public ItemKind createRecord(Transaction transaction, Object item, DateFormats formats) {
		return transaction.getItems(item).hasNext() ? ItemKind.TRASH_FULL : ItemKind.TRASH_EMPTY;
	}

	@Override
	public boolean accepts(String type) {
		return true;
	}
}
