/*
 * Each priority stores its jla:prty text ("1" to "5") and a message key; toString gives the
 * localized label.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Value of the task property jla:prty, highest first.
 */
public enum Priority {
	VERY_HIGH("1", "priority.veryHigh"),
	HIGH("2", "priority.high"),
	NORMAL("3", "priority.normal"),
	LOW("4", "priority.low"),
	VERY_LOW("5", "priority.veryLow");

	private final String value;
	private final String labelKey;

	private Priority(String value, String labelKey) {
		this.value = value;
		this.labelKey = labelKey;
	}

	public String getValue() {
		return value;
	}

	/**
	 * A null or unknown value, such as "7", falls back to NORMAL instead of failing.
	 */
	public static Priority fromValue(String value) {
		for (Priority priority : values()) {
			if (priority.value.equals(value)) {
				return priority;
			}
		}
		return NORMAL;
	}

	public static Priority parse(String value) {
		return fromValue(value);
	}

	public static Object[] getOptions() {
		return values();
	}

	/**
	 * The localized label is what option lists show for each priority.
	 */
	@Override
	public String toString() {
		return CMsg.getMessage(labelKey);
	}
}
