/*
 * Storage failure, unchecked through StorageException, built from a message alone.
 */
package com.fensalix.db.exceptions;

public class DataCorruptionException extends StorageException {

	public DataCorruptionException(String message) {
		super(message);
	}
}
