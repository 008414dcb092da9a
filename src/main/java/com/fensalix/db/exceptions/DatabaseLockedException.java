package com.fensalix.db.exceptions;

import com.fensalix.db.LockingReason;

public class DatabaseLockedException extends BaseException {

	// Reason of the current holder of the lock.
	public final LockingReason reason;

	/**
	 * A null reason gives the message "Database is locked: null".
	 */
	public DatabaseLockedException(LockingReason reason) {
		super("Database is locked: " + reason);
		this.reason = reason;
	}
}
