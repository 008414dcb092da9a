package com.fensalix.bfolders.base;

import com.fensalix.db.exceptions.DatabaseLockedException;

import java.util.Comparator;

/**
 * Runs a comparator in a read transaction. When the database is locked
 * the items count as equal and the comparator is marked pending, to be
 * re-evaluated after the lock is gone.
 */
public abstract class LockSafeComparator implements Comparator, Reevaluable {

	private final ComparatorBase comparator;
	private boolean pending;

	public LockSafeComparator(ComparatorBase comparator) {
		this.comparator = comparator;
	}

	/**
	 * One shared ComparatorBase holds left and right, so comparisons must not run at once.
	 */
	public int compare(Object left, Object right) {
		comparator.left = left;
		comparator.right = right;
		try {
			comparator.execute();
		} catch (DatabaseLockedException e) {
			setPending(true);
			// Equal keeps the sort going; pending asks for a re-evaluation later.
			return 0;
		}
		return comparator.result;
	}

	public synchronized boolean isPending() {
		return pending;
	}

	public synchronized void setPending(boolean pending) {
		this.pending = pending;
	}
}
