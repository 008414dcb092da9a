package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The list of card templates.
 */
public class SimpleItemType extends Operation {

	public static final String TYPE_NAME = "jla:CardTemplateList";

	private static SimpleItemType instance;

	private FormDescriptor formDescriptor;

	private SimpleItemType() {
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("cardTemplateListItemType.cardTemplates"), false, ItemKind.CARD_TEMPLATES, null,
				new AbstractEntry[0]);
	}

	public static SimpleItemType getInstance() {
		if (instance == null) {
			instance = new SimpleItemType();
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
		return ItemKind.CARD_TEMPLATES;
	}

	@Override
	public boolean accepts(String type) {
		return CardTemplateItemType.CARD_TEMPLATE_TYPE.equals(type);
	}
}
