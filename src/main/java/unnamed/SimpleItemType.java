/*
 * Describes a list type with a fixed form that has no fields, and whose name, label and kind are
 * set at construction; getInstance builds the card template list, and subclasses supply their own
 * lists. accepts limits what the list can hold to one type, or to any type when none is given.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The list of card templates; also the base of the other system lists
 * (trash, task contexts) that have no fields and hold one type of item.
 */
public class SimpleItemType extends ItemType {

	public static final String TYPE_NAME = "jla:CardTemplateList";

	private static SimpleItemType instance;

	private FormDescriptor formDescriptor;

	private String acceptedType;

	SimpleItemType(String typeName, String label, ItemKind kind, String acceptedType) {
		formDescriptor = new FormDescriptor(typeName, label, false, kind, null, new AbstractEntry[0]);
		this.acceptedType = acceptedType;
	}

	public static SimpleItemType getInstance() {
		if (instance == null) {
			instance = new SimpleItemType(TYPE_NAME, CMsg.getMessage("cardTemplateListItemType.cardTemplates"),
					ItemKind.CARD_TEMPLATES, CardTemplateItemType.CARD_TEMPLATE_TYPE);
		}
		return instance;
	}

	@Override
	public String getName() {
		return formDescriptor.name;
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
	public ItemKind getKind(Transaction transaction, Object item, DateFormats formats) {
		return formDescriptor.kind;
	}

	@Override
	public boolean accepts(String type) {
		// A null acceptedType accepts anything, as the trash uses; otherwise only an exact match
		// passes, so the card template list takes only CARD_TEMPLATE_TYPE items.
		return acceptedType == null || acceptedType.equals(type);
	}
}
