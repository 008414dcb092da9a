package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.SelectionState;
import unnamed.TransactionCallback;

class ItemListCompositeClosure7 implements TransactionCallback {
	final ItemListComposite composite;
	private final SelectionState state;

	ItemListCompositeClosure7(ItemListComposite composite, SelectionState state) {
		this.composite = composite;
		this.state = state;
	}

	@Override
	public void process(Transaction tsx)
	{
		composite.updateTitle(state, tsx);
	}

}
