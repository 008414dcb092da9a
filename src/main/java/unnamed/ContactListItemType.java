/*
 * Singleton item type for contact lists, whose form shows one strong title field editable only in
 * edit mode. Labels come from the title property, and the kind is always CONTACT_LIST.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class ContactListItemType extends ItemProperties
{
	public static final String CONTACT_LIST_TYPE_NAME = "jla:ContactList";
	FormDescriptor formDescriptor;

	private ContactListItemType()
	{
		PropertyDescriptor title =
			new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"), EditMode.EDIT_MODE_ONLY,
				FieldDataType.TITLE, FieldEmphasis.STRONG);

		formDescriptor =
			new FormDescriptor(CONTACT_LIST_TYPE_NAME, CMsg.getMessage("contactListItemType.contactList"), true, ItemKind.CONTACT_LIST,
				null, new AbstractEntry[] { title });
	}

	private static ContactListItemType instance;

	public static ContactListItemType getInstance()
	{
		// The instance is built on the first call, and later calls return that same instance.
		if (instance == null)
		{
			instance = new ContactListItemType();
		}

		return instance;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object record, DateFormats formats)
	{
		return transaction.getPropertyAsText(record, TITLE_PROPERTY);
	}

	@Override
	public String getName()
	{
		return CONTACT_LIST_TYPE_NAME;
	}

	@Override
	public FormDescriptor createView(FormContext context)
	{
		// The context is ignored, so every call returns the one descriptor built in the
		// constructor.
		return formDescriptor;
	}

	@Override
	void prepare(Transaction transaction, Object record)
	{
		// A record with no sort key reads as 0 through getSortKey, so prepared contact lists carry
		// 1 instead.
		setSortKey(transaction, record, SORT_KEY_ONE);
	}

	@Override
	public boolean accepts(String type)
	{
		// Only the exact string jla:Contact is accepted; null and every other type give false.
		if ("jla:Contact".equals(type))
			return true;
		return false;
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object record, DateFormats formats)
	{
		return ItemKind.CONTACT_LIST;
	}
}
