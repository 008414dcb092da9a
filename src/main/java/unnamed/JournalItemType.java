/*
 * Item type for journals, kept as one lazily created instance. Its form descriptor holds a single
 * strongly emphasized title property and has kind JOURNAL. Labels are read from that title
 * property, getKind returns JOURNAL for every item, accepts is true only for the string
 * jla:JEntry, and prepare does nothing.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The basic Item type for journals.
 */
public class JournalItemType extends ItemProperties
{

	public static final String TYPE_NAME = "jla:Journal";

	FormDescriptor formDescriptor;

	private static JournalItemType instance;

	private JournalItemType()
	{
		final AbstractEntry[] properties = { new PropertyDescriptor( "jlas:title", CMsg.getMessage("itemType.titleProperty"), EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE,
				FieldEmphasis.STRONG ) };

		// The descriptor is built once, in the private constructor, and createView returns this
		// same object for every form context.
		formDescriptor = new FormDescriptor( "jla:Journal", CMsg.getMessage("journalItemType.journalFormDescriptor"), true, ItemKind.JOURNAL, null, properties );
	}

	public static JournalItemType getInstance()
	{
		// Creates the instance on the first call; every later call returns that same object.
		if ( instance == null )
		{
			instance = new JournalItemType();
		}
		return instance;
	}

	@Override
	public String getLabelFor(Transaction context, Object item, DateFormats dateFormats)
	{
		// The label is the title property's text, read through the given transaction; the date
		// formats are not used.
		return context.getPropertyAsText( item, "jlas:title" );
	}

	/**
	 * Returns the internal type name
	 */
	@Override
	public String getName()
	{
		return JournalItemType.TYPE_NAME;
	}

	@Override
	public FormDescriptor createView(FormContext formContext)
	{
		return formDescriptor;
	}


	@Override
	public boolean accepts(String is) {
		return "jla:JEntry".equals(is);
	}


	@Override
	void prepare(Transaction context,Object item) {}


	@Override
	public ItemKind getKind(Transaction context, Object item,DateFormats dateFormats) {
		return ItemKind.JOURNAL;
	}

}
