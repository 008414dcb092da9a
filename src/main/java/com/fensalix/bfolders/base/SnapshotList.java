/*
 * Keeps ItemState snapshots of items, captured from a transaction, and can write them back.
 * Snapshots are added from arrays or lists, or by updateSnapshots, which re-detects changes on
 * existing snapshots and captures items the transaction marks as new. restore applies every
 * snapshot, rebuilds the list from captures taken just before applying, and then moves the
 * navigator's selection to the restored items. The listener callbacks clear disposed state on each
 * snapshot and drop invalid ones.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import unnamed.DatabaseListenerBase;
import unnamed.ItemHandler;
import unnamed.Navigator;
import unnamed.SelectionState;

public class SnapshotList extends DatabaseListenerBase {
	/**
	 * Raw list of ItemState in insertion order; restore reads index 0 to predict the target
	 * folder.
	 */
	private ArrayList snapshots = new ArrayList();
	/**
	 * Captures taken in restore before applying; restoreBackup makes them the new list.
	 */
	private ArrayList previousSnapshots;

	public SnapshotList() {
	}

	/**
	 * Captures each element's state in txn and appends it; a null array adds nothing, and
	 * duplicates are not checked.
	 */
	public void addSnapshotsFromArray(Object[] selection, Transaction txn) {
		// nothing to do if no elements selected
		if (selection == null)
			return;
		// add new list for selected items
		for (Object item : selection) {
			ItemState state = new ItemState(item);
			state.capture(txn);
			snapshots.add(state);
		}
	}

	/**
	 * Same as addSnapshotsFromArray, but for a List.
	 */
	public void addSnapshotsFromList(List list, Transaction txn) {
		// nothing to do if no elements selected
		if (list == null)
			return;
		// add new list for selected items
		for (Object item : list) {
			ItemState state = new ItemState(item);
			state.capture(txn);
			snapshots.add(state);
		}
	}

	/**
	 * Appends already captured ItemState objects unchanged; txn is not used here.
	 */
	public void appendSnapshots(List additional, Transaction txn) {
		if (additional == null) {
			return;
		}
		if (additional.isEmpty()) {
			return;
		}
		snapshots.addAll(additional);
	}

	/**
	 * Existing snapshots are refreshed first, so the snapshots just made for new items are not run
	 * through detectChanges twice.
	 */
	public void updateSnapshots(Transaction txn) {
		refreshSnapshots(txn);
		createSnapshotsForNewItems(txn);
	}

	private void createSnapshotsForNewItems(Transaction txn) {
		List entities = txn.getItemsWithChangedProperties();
		if (entities.size() <= 0)
			return;
		// New snapshots are collected apart and appended after the loop, so hasSnapshotFor only
		// sees snapshots that existed before this call.
		List newSnapshots = new LinkedList();
		for (Object entity : entities) {
			if (txn.isNew(entity)) {
				// A second updateSnapshots on a txn whose new items are already captured ends up
				// here.
				if (hasSnapshotFor(entity))
					throw new IllegalArgumentException(
							"Cannot create a snopshot for an item which already has such a snapshot!");
				ItemState state = new ItemState(entity);
				state.capture(txn);
				state.detectChanges(txn);
				newSnapshots.add(state);
			}
		}
		appendSnapshots(newSnapshots, txn);
	}

	/**
	 * Linear scan using equals, so its cost grows with the list size.
	 */
	private boolean hasSnapshotFor(Object entity) {
		for (Iterator itor = snapshots.iterator(); itor.hasNext();) {
			ItemState state = (ItemState) itor.next();
			if (state.getItem().equals(entity)) {
				return true;
			}
		}
		return false;
	}

	private void refreshSnapshots(Transaction txn) {
		for (Iterator itor = snapshots.iterator(); itor.hasNext();) {
			ItemState state = (ItemState) itor.next();
			state.detectChanges(txn);
		}
	}

	/**
	 * Returns unchanged when the navigator has no current location. Needs at least one snapshot,
	 * because index 0 is read without a check.
	 */
	public void restore(Navigator selector, Transaction txn, IProgressMonitor monitor) {
		SelectionState selectionContext = selector.getCurrentLocation();
		if (selectionContext == null)
			return;
		// predict what folder will contain all snapshot elements
		ItemHandler folder;
		{
			ItemState firstSnapshot = (ItemState) snapshots.get(0);
			Object originalFolder = firstSnapshot.getParent();
			// Target folder is the command set's parent of the first snapshot's parent, or null
			// when that snapshot has no parent.
			folder = originalFolder == null ? null : BaseController.getInstance().getCommandSet().getParent(originalFolder, txn);

			// save all snapshots to remember their current state
			backupSnapshots(txn);
			// Captures were taken just before this, so the rebuilt list tracks the items from
			// their pre-restore state; the monitor gets one unit per snapshot.
			for (int i = 0; i < snapshots.size(); i++) {
				ItemState state = (ItemState) snapshots.get(i);
				state.apply(txn);
				if (monitor != null)
					monitor.worked(1);
			}
			// Replaces the applied snapshots with the backups and runs updateSnapshots on them,
			// which re-detects changes and adds snapshots for items new in txn.
			restoreBackup(txn);
			if (originalFolder != null) {
				SelectionState newSelection = selector.clearSelection(selectionContext);
				// Navigates when the new view is not virtual and is not already the predicted
				// folder showing the original parent; otherwise only sets the selection in the
				// current view.
				if (!newSelection.getDataView().isVirtual()
						&& (!(newSelection.getDataView() == folder && originalFolder == newSelection
								.getFolder()))) {
					Object[] navigation = collectSnapshotItems();
					selector.navigateToItems(txn, monitor, folder, originalFolder, navigation);
				} else {
					selector.setSelection(newSelection, collectSnapshotItems());
				}
			}
		}
	}

	/**
	 * Builds new captures of the same items rather than reusing the existing snapshot objects.
	 */
	private void backupSnapshots(Transaction txn) {
		ListIterator itor = snapshots.listIterator();
		previousSnapshots = new ArrayList();
		while (itor.hasNext()) {
			ItemState item = (ItemState) itor.next();
			ItemState state = new ItemState(item.getItem());
			state.capture(txn);
			previousSnapshots.add(state);
		}
	}

	private void restoreBackup(Transaction txn) {
		// A new list is made even without a backup, which leaves it empty.
		snapshots = new ArrayList();
		if (previousSnapshots != null && previousSnapshots.size() > 0) {
			snapshots.addAll(previousSnapshots);
			updateSnapshots(txn);
		}
	}

	/**
	 * Returns null, not an empty array, when there are no snapshots; otherwise the items follow
	 * list order.
	 */
	private Object[] collectSnapshotItems() {
		Object[] items = null;
		if (snapshots.size() > 0) {
			items = new Object[snapshots.size()];
			int pos = 0;
			ListIterator itor = snapshots.listIterator();
			while (itor.hasNext()) {
				items[pos++] = ((ItemState) itor.next()).getItem();
			}
		}
		return items;
	}

	/**
	 * Stops at the first invalid snapshot; an empty list counts as all valid.
	 */
	public boolean allSnapshotsValid() {
		boolean allValid = true;
		for (Iterator itor = snapshots.iterator(); itor.hasNext();) {
			ItemState item = (ItemState) itor.next();
			if (!item.isValid()) {
				allValid = false;
				break;
			}
		}
		return allValid;
	}

	@Override
	protected void refresh2() {
		if (snapshots == null)
			return;
		for (Iterator itor = snapshots.iterator(); itor.hasNext();) {
			ItemState snapshot = (ItemState) itor.next();
			snapshot.clearDisposed();
		}

	}

	@Override
	public void update() {
		if (snapshots == null)
			return;
		// Removes through the iterator, which avoids ConcurrentModificationException while walking
		// the list.
		for (ListIterator itor = snapshots.listIterator(); itor.hasNext();) {
			ItemState item = (ItemState) itor.next();
			if (!item.isValid()) {
				itor.remove();
			}
		}
	}

	public boolean hasNoSnapshots() {
		return snapshots.isEmpty();
	}
}
