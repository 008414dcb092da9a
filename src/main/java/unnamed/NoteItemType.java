/*
 * Describes note items by extending the note mixin: construction runs the mixin's constructor and
 * then builds a separate note form, which createView returns for any context. Labels are a summary
 * of the note text, the kind is always NOTE, and one instance is created lazily and kept apart
 * from the mixin's own singleton.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * Implementation of Note item type
 *
 */
public class NoteItemType extends NoteMixinType {

	public static final String NOTE_TYPE_NAME = "jla:Note";

	private NoteItemType() {
		itemType =
			new FormDescriptor(NOTE_TYPE_NAME, CMsg.getMessage("noteItemType.note"), false,
				ItemKind.NOTE, "jla:HasNote", null);
	}

	private static NoteItemType instance2;

	public static NoteItemType getInstance3()
	{
		if (instance2 == null)
		{
			instance2 = new NoteItemType();
		}
		return instance2;
	}

	private FormDescriptor itemType;

	@Override
	void prepare(Transaction transaction, Object record)
	{
	}

	/**
	 * This static method hides NoteMixinType.getInstance, so the class named in the call decides
	 * the result: NoteItemType.getInstance() yields the note type, NoteMixinType.getInstance() the
	 * mixin.
	 */
	public static NoteMixinType getInstance()
	{
		return getInstance3();
	}

	@Override
	public String getLabelFor(Transaction transaction, Object record, DateFormats formats)
	{
		return TextUtil.summarize(transaction.getPropertyAsText(record,
			"jlas:note"));
	}

	@Override
	public String getName()
	{
		return NOTE_TYPE_NAME;
	}

	@Override
	public FormDescriptor createView(FormContext context)
	{
		return itemType;
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object record, DateFormats formats)
	{
		return ItemKind.NOTE;
	}
}
