/*
 * Compares two elements by their jla:when date, latest first, with missing dates last; a missing
 * transaction makes them equal.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;

import java.util.Calendar;

class WhenComparator extends ComparatorBase {

	@Override
	protected void onTransaction(Transaction txn) {
		if (txn == null) {
			result = 0;
			return;
		}
		Calendar calThis = txn.getPropertyAsDate(left, "jla:when");
		Calendar calOther = txn.getPropertyAsDate(right, "jla:when");
		// If left has no date and right has one, the result is 1, so left goes after; if neither
		// has a date, the result is 0.
		if (calThis == null || calOther == null)
			result = calThis == calOther ? 0 : calThis == null ? 1 : -1;
		else
			result = calOther.compareTo(calThis);
	}
}
