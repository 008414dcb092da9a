/*
 * Unchecked BaseException subtype constructed from a message alone.
 */
package com.fensalix.db.exceptions;

public class SyncLogicException extends BaseException {

	public SyncLogicException(String message) {
		super(message);
	}
}
