/*
 * DataException subtype; inside this package its simple name hides
 * java.lang.UnsupportedOperationException.
 */
package com.fensalix.db.exceptions;

public class UnsupportedOperationException extends DataException {

	public UnsupportedOperationException(String message) {
		super(message);
	}
}
