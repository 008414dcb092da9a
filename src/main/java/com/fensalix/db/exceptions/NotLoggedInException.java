/*
 * Unchecked error with a fixed message that keeps, in a public final field, the locking reason of
 * the request that failed.
 */
package com.fensalix.db.exceptions;

import com.fensalix.db.LockingReason;

public class NotLoggedInException extends BaseException {

	// Reason of the request that failed.
	public final LockingReason lockingRequestReason;

	public NotLoggedInException(LockingReason lockingRequestReason) {
		super("Not logged in");
		this.lockingRequestReason = lockingRequestReason;
	}
}
