package com.fensalix.bfolders.base;

/**
 * Wraps a TodayComparator in a LockSafeComparator.
 */
public class DefaultTodayComparator extends LockSafeComparator {
	/**
	 * Items compare equal and the comparator turns pending while the database is locked.
	 */
	public DefaultTodayComparator() {
		super(new TodayComparator());
	}
}
