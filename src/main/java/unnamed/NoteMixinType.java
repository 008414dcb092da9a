/*
 * Describes the mixin that adds a long-text note property to an item, with a form holding a single
 * notes field in EditMode.NEVER. It supplies no label, no kind and no default properties, accepts
 * no item type names, and is created lazily as one shared instance.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * Mixin type that adds a note property to items.
 */
public class NoteMixinType extends ItemType {

	public static final String MIXIN_TYPE = "jla:HasNote";
	public static final String NOTE_PROPERTY = "jlas:note";

	private FormDescriptor descriptor;
	private static NoteMixinType instance;

	/**
	 * Package-private so NoteItemType can call it; every NoteItemType construction builds this
	 * mixin form as well.
	 */
	NoteMixinType() {

		final AbstractEntry[] entries = new AbstractEntry[] { new PropertyDescriptor(NOTE_PROPERTY,
				CMsg.getMessage("itemType.notes"), EditMode.NEVER, FieldDataType.LONG_TEXT) };

		descriptor = new FormDescriptor(MIXIN_TYPE, null, false, null, null, entries);
	}

	public static NoteMixinType getInstance() {
		if (instance == null) {
			instance = new NoteMixinType();
		}
		return instance;
	}

	@Override
	public String getName() {
		return MIXIN_TYPE;
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return descriptor;
	}

	@Override
	public String getLabelFor(Transaction t, Object instance, DateFormats formats) {
		return null;
	}

	@Override
	void prepare(Transaction transaction, Object id) {
		// No default properties to set
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object instance, DateFormats formats) {
		return null;
	}

	@Override
	public boolean accepts(String itemType) {
		return false;
	}

}
