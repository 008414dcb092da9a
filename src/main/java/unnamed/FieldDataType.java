package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Data type of a field; the id is what custom fields store in the database.
 */
public enum FieldDataType {
	AUTO, TEXT, TITLE, LONG_TEXT, PERSON_NAME, MAILING_ADDRESS, EMAIL, PHONE, URI_UNC, PASSWORD, SECRET_NUMBER,
	ICON, CARD_TEMPLATE, DATE_AND_TIME, START_DATE, END_DATE, TASK_STATUS, TASK_PRIORITY, TASK_CONTEXT, TASK_REPEAT,
	LOGIN_AID;

	/**
	 * The id is the lowercase constant name, e.g. URI_UNC gives "uri_unc". Renaming a constant
	 * changes its stored id.
	 */
	public String getId() {
		return name().toLowerCase();
	}

	/**
	 * An unknown id throws IllegalArgumentException, and a null id throws NullPointerException.
	 */
	public static FieldDataType fromId(String id) {
		return valueOf(id.toUpperCase());
	}

	@Override
	public String toString() {
		return CMsg.getMessage("fieldDataType." + getId());
	}
}
