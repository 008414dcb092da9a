/*
 * Transaction callback that updates only the composite's title for a given selection state, unlike
 * ItemListInputTask, which also updates the input.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.SelectionState;
import unnamed.TransactionCallback;

class ItemListTitleTask implements TransactionCallback {
	final ItemListComposite composite;
	private final SelectionState state;

	ItemListTitleTask(ItemListComposite composite, SelectionState state) {
		this.composite = composite;
		this.state = state;
	}

	@Override
	public void process(Transaction tsx)
	{
		composite.updateTitle(state, tsx);
	}

}
