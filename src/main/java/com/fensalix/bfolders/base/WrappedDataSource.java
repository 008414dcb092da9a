package com.fensalix.bfolders.base;

import unnamed.AbstractItemProvider;

/**
 * Wraps the given provider in a FolderComparator.
 */
public class WrappedDataSource extends BaseDataSource {
	public WrappedDataSource(AbstractItemProvider dataSource) {
		super(new FolderComparator(dataSource));
	}
}
