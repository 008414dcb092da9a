/*
 * DataException subtype built from a message, so DataException handlers also catch it.
 */
package com.fensalix.db.exceptions;

public class InvalidItemStateException extends DataException {

	public InvalidItemStateException(String message) {
		super(message);
	}
}
