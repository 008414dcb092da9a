/*
 * DataException subtype built from a message alone, caught by DataException handlers.
 */
package com.fensalix.db.exceptions;

public class ValueFormatException extends DataException {

	public ValueFormatException(String message) {
		super(message);
	}
}
