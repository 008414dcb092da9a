/*
 * Orders two elements by state, then priority, then due date, then element kind, moving to the
 * next key only on a tie. The outcome is left in result for the caller.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;

import java.util.Calendar;

import unnamed.ElementKind;
import unnamed.TaskItemType;
import unnamed.TaskListStatus;
import unnamed.TaskState;

class TaskComparator extends ComparatorBase {
	private DateFormats formats;

	public TaskComparator(DateFormats formats) {
		this.formats = formats;
	}

	@Override
	protected void onTransaction(Transaction txn) {
		// Without a transaction the two elements count as equal.
		if (txn == null) {
			result = 0;
			return;
		}
		// compare task state
		int statusThis = statusOf(left, txn);
		int statusOther = statusOf(right, txn);
		if (statusThis != statusOther) {
			// The difference of ordinals gives the sign; for example, ordinals 2 and 0 give 2,
			// which places left after right.
			result = statusThis - statusOther;
			return;
		}
		// compare priority
		int priorityThis = TaskItemType.getInstance().getPriority(txn, left).ordinal();
		int priorityOther = TaskItemType.getInstance().getPriority(txn, right).ordinal();
		if (priorityThis != priorityOther) {
			result = priorityThis - priorityOther;
			return;
		}
		// compare due date
		Calendar dateThis = txn.getPropertyAsDate(left, "jla:due");
		Calendar dateOther = txn.getPropertyAsDate(right, "jla:due");
		// Elements without a due date sort after those that have one.
		if (dateThis == null && dateOther != null) {
			result = 1;
			return;
		} else if (dateThis != null && dateOther == null) {
			result = -1;
			return;
		} else if (dateThis != null && dateOther != null) {
			// Earlier due date first; when both dates are missing, the kind index decides.
			result = dateThis.compareTo(dateOther);
			return;
		}
		// compare type in the end
		int thisType = ElementKind.DEFAULT.getIndex(left, txn);
		int otherType = ElementKind.DEFAULT.getIndex(right, txn);
		result = thisType - otherType;
	}

	/**
	 * Tasks use their task-state ordinal, and task lists map to the COMPLETE or DORMANT ordinal by
	 * completeness. Any other type maps to 0, which ties with whichever state has ordinal 0.
	 */
	private int statusOf(Object element, Transaction txn) {
		String type = txn.getPrimaryType(element);
		if ("jla:Task".equals(type)) {
			return TaskItemType.getInstance().getTaskState(txn, element, formats).ordinal();
		} else if ("jla:TaskList".equals(type)) {
			return TaskListStatus.isComplete(txn, element, formats) ? TaskState.COMPLETE.ordinal() : TaskState.DORMANT
					.ordinal();
		} else {
			return 0;
		}
	}
}
