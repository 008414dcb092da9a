package unnamed;

/**
 * State of a task computed from its status, repetition and dates.
 * The order is the sort order of tasks: most urgent first.
 */
public enum TaskState {
	/**
	 * The declaration order is the sort order that TaskOrderComparator uses through ordinal(), so
	 * reordering the constants changes the task order.
	 */
	OVERDUE,
	DUE_TODAY,
	STARTED,
	DORMANT,
	TEMP_COMPLETE,
	COMPLETE;

	/**
	 * Overdue, due today or started.
	 */
	public boolean isActive() {
		return this == OVERDUE || this == DUE_TODAY || this == STARTED;
	}

	/**
	 * Completed, also for the day a repeating task was completed.
	 */
	public boolean isComplete() {
		return this == COMPLETE || this == TEMP_COMPLETE;
	}

	/**
	 * Same result as isComplete.
	 */
	public boolean isCompleted() {
		return isComplete();
	}
}
