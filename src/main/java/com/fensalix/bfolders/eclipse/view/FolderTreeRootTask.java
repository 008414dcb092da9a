/*
 * Reads the model root in one read transaction and wraps it as the single top tree element; root
 * stays null without a transaction, which getElements turns into an empty array.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.ReadTransactionTask;

class FolderTreeRootTask extends ReadTransactionTask
    {
	final FolderTreeContentProvider provider;
	Object root;

	FolderTreeRootTask (FolderTreeContentProvider provider) {
	    this.provider = provider;
	}

	@Override
	protected void onTransaction(Transaction tx) {
	    if (tx == null)
	        return;


	    final Object source = provider.model.getRoot (tx);
	    root = provider.adapterService.createElement (source, provider.model, tx);
	}

    }
