/*
 * Unchecked error with no message or cause, distinguished only by its type.
 */
package com.fensalix.db.exceptions;

public class UnsupportedDatabaseVersionException extends BaseException {

	public UnsupportedDatabaseVersionException() {
	}
}
