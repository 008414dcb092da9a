/*
 * Unchecked error with no message or cause; its type is the information.
 */
package com.fensalix.db.exceptions;

public class NoDatabaseException extends BaseException {

	public NoDatabaseException() {
	}
}
