/*
 * Unchecked base for errors about data, built from a message only.
 */
package com.fensalix.db.exceptions;

public class DataException extends BaseException {

	public DataException(String message) {
		super(message);
	}
}
