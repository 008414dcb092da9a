package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;

import unnamed.TaskContextComparator;

/**
 * Orders the tasks due today as the Today folder does: by context, then as tasks.
 */
class TodayComparator extends ComparatorBase {

	@Override
	protected void onTransaction(Transaction txn) {
		// Without a transaction the two tasks compare as equal.
		if (txn == null) {
			result = 0;
			return;
		}
		TaskContextComparator comparator = new TaskContextComparator();
		comparator.setTransaction(txn);
		try {
			result = comparator.compare(left, right);
		} finally {
			// Done in finally so the comparator never keeps the transaction past this call, even
			// when compare throws.
			comparator.clearTransaction();
		}
	}
}
