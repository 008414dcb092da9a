package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ContainerNode;
import unnamed.ItemMatcher;
import unnamed.SelectionState;

/**
 * Queries over the folders for the virtual folders and the folder commands.
 */
public class FolderQueries {

	/**
	 * For each filter, the list of the items below root that it matches.
	 */
	public static List buildLists(Object root, List filters, DateFormats formats, Transaction transaction) {
		// One list per filter, in the filters' order. An item that several filters match lands in
		// each list.
		List lists = new ArrayList();
		for (int i = 0; i < filters.size(); i++) {
			lists.add(new ArrayList());
		}
		collect(root, filters, formats, transaction, lists);
		return lists;
	}

	private static void collect(Object parent, List filters, DateFormats formats, Transaction transaction, List lists) {
		// Depth first: an item is tested before its children, so parents come before their
		// descendants. Root itself is never tested.
		for (Iterator it = transaction.getItemsAsList(parent).iterator(); it.hasNext();) {
			Object item = it.next();
			for (int i = 0; i < filters.size(); i++) {
				if (((ItemMatcher) filters.get(i)).matches(item, formats, transaction)) {
					((List) lists.get(i)).add(item);
				}
			}
			collect(item, filters, formats, transaction, lists);
		}
	}

	/**
	 * True if the location shows a database folder that is sorted.
	 */
	public static boolean hasRoot(SelectionState location, Transaction transaction) {
		// A grouping row is never taken as a sorted folder.
		if (transaction == null || location == null || location.getFolder() instanceof ContainerNode) {
			return false;
		}
		return ItemDescriber.isSorted(location, transaction);
	}
}
