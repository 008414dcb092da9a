/*
 * A LockSafeComparator preset to wrap a new WhenComparator, so callers pass no arguments.
 */
package com.fensalix.bfolders.base;

public class DefaultWhenComparator extends LockSafeComparator {
	public DefaultWhenComparator() {
		super(new WhenComparator());
	}
}
