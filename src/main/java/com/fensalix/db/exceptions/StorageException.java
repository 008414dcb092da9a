/*
 * Unchecked base of storage errors, built from a message and optionally a cause.
 */
package com.fensalix.db.exceptions;

public class StorageException extends BaseException {

	public StorageException(String message) {
		super(message);
	}

	public StorageException(String message, Throwable cause) {
		super(message, cause);
	}
}
