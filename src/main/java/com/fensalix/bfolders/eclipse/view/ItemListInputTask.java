/*
 * Transaction callback that applies a selection state to the composite, updating the list input
 * and then the title with the same transaction.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.SelectionState;
import unnamed.TransactionCallback;

class ItemListInputTask implements TransactionCallback {
	final ItemListComposite composite;
	private final SelectionState state;
	ItemListInputTask(ItemListComposite composite, SelectionState state) {
		this.composite = composite;
		this.state = state;
	}
	@Override
	public void process(Transaction tsx)
	{
		composite.updateInput(state, tsx);
		composite.updateTitle(state, tsx);
	}
}
