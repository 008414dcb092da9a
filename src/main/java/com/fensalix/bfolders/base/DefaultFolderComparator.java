package com.fensalix.bfolders.base;

import unnamed.AbstractItemProvider;

/**
 * Wraps the given provider in a FolderComparator.
 */
public class DefaultFolderComparator extends LockSafeComparator {
	/**
	 * Folders compare equal and the comparator turns pending while the database is locked.
	 */
	public DefaultFolderComparator(AbstractItemProvider dataSource) {
		super(new FolderComparator(dataSource));
	}
}
