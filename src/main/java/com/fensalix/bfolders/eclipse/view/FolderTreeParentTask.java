/*
 * Finds, in one read transaction, the parent of a tree element for
 * FolderTreeContentProvider.getParent and wraps it as a tree element in the parent field.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.ReadTransactionTask;

class FolderTreeParentTask extends ReadTransactionTask
    {
	final FolderTreeContentProvider provider;
	Object parent;
	private final Object element;

	FolderTreeParentTask (FolderTreeContentProvider provider, Object element) {
	    this.provider = provider;
	    this.element = element;
	}

	@Override
	protected void onTransaction(Transaction tx) {
	    if (tx == null) return;
	    Object target = ((Element)element).getSource();
	    // Parent stays null when there is no transaction or the item is not a container, so
	    // getParent returns null.
	    if (!provider.model.isContainer (target, tx)) return;
	    Object parentItem = provider.model.getParent (target, tx);
	    // An item with no parent in the model also gives null here.
	    parent = parentItem == null ? null : provider.adapterService.createElement (parentItem, provider.model, tx);
	}
    }
