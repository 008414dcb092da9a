/*
 * Unchecked root of the database exceptions, passing message and cause straight to
 * RuntimeException.
 */
package com.fensalix.db.exceptions;

public class BaseException extends RuntimeException {

	public BaseException() {
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
