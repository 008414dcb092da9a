package com.fensalix.bfolders.base;

import unnamed.AbstractItemProvider;

/**
 * Wraps the given provider in a FolderComparator.
 */
public class WrappedDataSource extends LockSafeComparator {
	public WrappedDataSource(AbstractItemProvider dataSource) {
		super(new FolderComparator(dataSource));
	}
}
