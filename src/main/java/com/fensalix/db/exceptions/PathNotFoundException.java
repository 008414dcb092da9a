/*
 * DataException subtype built from a message, so DataException handlers also catch it.
 */
package com.fensalix.db.exceptions;

public class PathNotFoundException extends DataException {

	public PathNotFoundException(String message) {
		super(message);
	}
}
