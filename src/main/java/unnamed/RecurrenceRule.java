/*
 * Maps the stored text of a task's repetition setting to a constant and back, and shows each
 * constant by its translated label.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Value of the task property jla:rep.
 */
public enum RecurrenceRule {
	NEVER("never", "recurrenceRule.never"),
	EVERY_DAY("day", "recurrenceRule.everyDay"),
	EVERY_WORKDAY("workday", "recurrenceRule.everyWorkday"),
	EVERY_WEEK("week", "recurrenceRule.everyWeek"),
	EVERY_MONTH("month", "recurrenceRule.everyMonth"),
	EVERY_YEAR("year", "recurrenceRule.everyYear");

	private final String value;
	private final String labelKey;

	private RecurrenceRule(String value, String labelKey) {
		this.value = value;
		this.labelKey = labelKey;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Unknown text and null both give NEVER, since only each constant's own value is compared:
	 * "week" gives EVERY_WEEK, "weekly" gives NEVER.
	 */
	public static RecurrenceRule fromValue(String value) {
		for (RecurrenceRule rule : values()) {
			if (rule.value.equals(value)) {
				return rule;
			}
		}
		return NEVER;
	}

	public static RecurrenceRule parse(String value) {
		return fromValue(value);
	}

	public static Object[] getOptions() {
		return values();
	}

	@Override
	public String toString() {
		return CMsg.getMessage(labelKey);
	}
}
