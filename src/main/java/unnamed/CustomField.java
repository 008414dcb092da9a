/*
 * Describes one user-defined field whose value, label, data type and emphasis are four separate
 * properties on the same item, all derived from one field name. Each setter writes null when given
 * the default (empty label, AUTO type, NORMAL emphasis), and each getter maps an absent property
 * back to that default, so the default is never stored.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class CustomField extends TypedProperty {

	private String labelProperty;
	private String typeProperty;
	private String flagProperty;
	private String name;

	public CustomField(String name) {
		// For name "phone" the value lives in "jlas:phone", the label in "jlal:phone", the type in
		// "jlat:phone" and the emphasis in "jlaf:phone".
		super("jlas:" + name);
		this.name = name;
		labelProperty = "jlal:" + name;
		typeProperty = "jlat:" + name;
		flagProperty = "jlaf:" + name;
	}

	@Override
	public String getDisplayName(Transaction transaction, Object item) {
		return transaction.getPropertyAsText(item, labelProperty);
	}

	public boolean hasDisplayName(Transaction transaction, Object item) {
		return transaction.hasProperty(item, labelProperty);
	}

	public void setDisplayName(String text, Transaction transaction, Object item) {
		// An empty label is written as null rather than as an empty string; a null text throws
		// here on length().
		if (text.length() == 0)
			transaction.setPropertyAsString(item, labelProperty, null);
		else
			transaction.setPropertyAsString(item, labelProperty, text);
	}

	@Override
	public FieldDataType getFieldType(Transaction transaction, Object item) {
		String type = transaction.getPropertyAsString(item, typeProperty);
		return type == null ? FieldDataType.AUTO : FieldDataType.fromId(type);
	}

	public void setType(FieldDataType dataType, Transaction transaction, Object item) {
		if (dataType == FieldDataType.AUTO) {
			transaction.setPropertyAsString(item, typeProperty, null);
		} else {
			transaction.setPropertyAsString(item, typeProperty, dataType.getId());
		}
	}

	@Override
	public FieldEmphasis getValidator(Transaction transaction, Object item) {
		String flag = transaction.getPropertyAsString(item, flagProperty);
		return flag == null ? FieldEmphasis.NORMAL : FieldEmphasis.fromId(flag);
	}

	public void setFlag(FieldEmphasis dataFlag, Transaction transaction, Object item) {
		if (dataFlag == FieldEmphasis.NORMAL) {
			transaction.setPropertyAsString(item, flagProperty, null);
		} else {
			transaction.setPropertyAsString(item, flagProperty, dataFlag.getId());
		}
	}

	@Override
	public boolean isPresent(Transaction transaction, Object object) {
		// A field counts as present if its value exists, or, on items whose primary type is
		// jla:CardTemplate, if only its label is set; && binds tighter than ||.
		boolean template = "jla:CardTemplate".equals(transaction.getPrimaryType(object));
		return (super.isPresent(transaction, object) || 
				hasDisplayName(transaction, object) && template);
	}

	@Override
	public EditMode getEditor() {
		return EditMode.ALWAYS;
	}

	@Override
	public String getLabel() {
		// The message text and the name are joined with no separator.
		return CMsg.getMessage("itemType.custom") + name;
	}

}
