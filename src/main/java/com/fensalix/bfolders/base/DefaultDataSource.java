package com.fensalix.bfolders.base;

/**
 * Wraps a DefaultSource in a LockSafeComparator.
 */
public class DefaultDataSource extends LockSafeComparator {
	public DefaultDataSource() {
		super(new DefaultSource());
	}
}
