/*
 * StorageException subtype whose only constructor requires a message and its cause.
 */
package com.fensalix.db.exceptions;

public class StorageIOException extends StorageException {

	public StorageIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
