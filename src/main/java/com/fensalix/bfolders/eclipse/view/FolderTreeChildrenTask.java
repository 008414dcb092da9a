/*
 * Reads, inside one read transaction, the children of a tree item for FolderTreeContentProvider,
 * keeping only those the model reports as containers and wrapping them as tree elements; the
 * caller runs execute and then reads the children field.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import java.util.ArrayList;

import unnamed.ReadTransactionTask;

/**
 * Collects the child elements of a tree element.
 */
class FolderTreeChildrenTask extends ReadTransactionTask
    {
	final FolderTreeContentProvider provider;
	Object[] children;
	private final Object parentElement;

	FolderTreeChildrenTask (FolderTreeContentProvider provider, Object parentElement) {
	    this.provider = provider;
	    this.parentElement = parentElement;
	}

	@Override
	protected void onTransaction(Transaction tx) {
	    if (tx == null)
	    {
		children = provider.EMPTY;
		return;
	    }
	    // A parent that is not a container yields the shared empty array, as does a missing
	    // transaction.
	    if (provider.model.isContainer (parentElement, tx))
	    {
		ArrayList<Object> found = new ArrayList<Object>();

		Object[] elements = provider.model.getChildren (parentElement, tx);
		// Children that are not containers are dropped, so the tree shows folders only; for
		// example three children of which one is a container give a one-element result.
		for (Object c: elements) if (provider.model.isContainer (c, tx)) found.add (c);
		children = provider.adapterService.createElements (found.toArray (), provider.model, tx);
	    }
	    else
		children = provider.EMPTY;
	}
    }
