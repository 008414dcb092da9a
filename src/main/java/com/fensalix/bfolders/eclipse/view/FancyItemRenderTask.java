/*
 * Links the label provider to a read-transaction task: the provider sets cell before each execute,
 * and onTransaction passes that cell and its transaction to renderCell.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import org.eclipse.jface.viewers.ViewerCell;

import unnamed.ReadTransactionTask;

class FancyItemRenderTask extends ReadTransactionTask {

	ViewerCell cell;
	final FancyItemLabelProvider owner;

	FancyItemRenderTask(FancyItemLabelProvider provider)
	{
		owner = provider;
	}

	@Override
	protected void onTransaction(Transaction t) {
		owner.renderCell(cell, t);
	}

}
