/*
 * Unchecked error with neither message nor cause, told apart only by type.
 */
package com.fensalix.db.exceptions;

public class DatabaseNeedsToBeUpgraded extends BaseException {

	public DatabaseNeedsToBeUpgraded() {
	}
}
