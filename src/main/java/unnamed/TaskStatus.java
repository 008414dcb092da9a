/*
 * Maps the stored text of a task's status to INCOMPLETE or COMPLETE and back, showing each by its
 * translated label.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Value of the task property jla:status.
 */
public enum TaskStatus {
	INCOMPLETE("incomplete", "taskStatus.incomplete"),
	COMPLETE("complete", "taskStatus.complete");

	private final String value;
	private final String labelKey;

	private TaskStatus(String value, String labelKey) {
		this.value = value;
		this.labelKey = labelKey;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Any text other than "complete", null included, reads as INCOMPLETE.
	 */
	public static TaskStatus fromValue(String value) {
		for (TaskStatus status : values()) {
			if (status.value.equals(value)) {
				return status;
			}
		}
		return INCOMPLETE;
	}

	public static TaskStatus parse(String value) {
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
