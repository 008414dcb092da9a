package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * How strongly a field is shown; custom fields store the id.
 */
public enum FieldEmphasis {
	NORMAL, EMPHASIZED, STRONG;

	/**
	 * The id is the lowercase name, e.g. EMPHASIZED gives "emphasized". An unknown id makes fromId
	 * throw.
	 */
	public String getId() {
		return name().toLowerCase();
	}

	public static FieldEmphasis fromId(String id) {
		return valueOf(id.toUpperCase());
	}

	@Override
	public String toString() {
		return CMsg.getMessage("fieldEmphasis." + getId());
	}
}
