/*
 * Unchecked error whose only constructor takes both a message and the underlying cause.
 */
package com.fensalix.db.exceptions;

public class PeerDatabaseException extends BaseException {

	public PeerDatabaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
