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
		result = calOther.compareTo(calThis);
	}
}
