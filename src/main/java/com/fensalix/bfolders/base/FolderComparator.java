package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;

import unnamed.AbstractItemProvider;
import unnamed.ItemNameComparator;
import unnamed.ItemProperties;

/**
 * Orders folders as their parent shows them: by name when the parent is
 * sorted, else in the parent's order.
 */
class FolderComparator extends ComparatorBase {
	private final AbstractItemProvider provider;

	FolderComparator(AbstractItemProvider provider) {
		this.provider = provider;
	}

	@Override
	protected void onTransaction(Transaction txn) {
		// With no transaction, the two items count as equal.
		if (txn == null) {
			result = 0;
			return;
		}
		// The sort mode comes from left's parent, so both items are taken to be siblings.
		Object parent = provider.getParent(left, txn);
		if (parent != null && ItemProperties.getSortKey(txn, parent) != 0) {
			result = new ItemNameComparator(provider, txn).compare(left, right);
		} else {
			// Index difference, e.g. indexes 2 and 5 give -3, so left comes first.
			result = provider.getIndex(left, txn) - provider.getIndex(right, txn);
		}
	}
}
