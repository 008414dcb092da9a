/*
 * Unchecked BaseException subtype built from a message, with no cause.
 */
package com.fensalix.db.exceptions;

public class InteropException extends BaseException {

	public InteropException(String message) {
		super(message);
	}
}
