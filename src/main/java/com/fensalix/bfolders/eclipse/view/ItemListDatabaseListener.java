/*
 * Collects database change notifications for the item list and turns them into table updates once
 * the write lock is released. Structural or flagged changes force a full table refresh. Individual
 * property changes are gathered in pendingItems and later re-rendered as a batch, followed by a
 * delayed refresh. The two flags and the pending set are shared between callbacks and are only
 * touched inside synchronized blocks on this listener.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DelayedTrigger;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.PropertyChangedEvent;
import com.fensalix.db.Transaction;
import com.fensalix.db.TransactionEvent;

import java.util.HashSet;

import org.eclipse.swt.widgets.Display;

import unnamed.SelectionState;
import unnamed.TransactionCallback;
import unnamed.WorkbenchController;
import com.fensalix.bfolders.base.BaseController;

class ItemListDatabaseListener extends DatabaseListenerAdapter {
	/**
	 * A set, so repeated changes to one item between unlocks collapse into a single update.
	 */
	HashSet pendingItems = new HashSet();
	/**
	 * The runnable reads composite when it fires, after the constructor has assigned it.
	 */
	DelayedTrigger refreshTimer 
		= new DelayedTrigger(600, new Runnable(){
			@Override
			public void run() {
				composite.refreshTable();
			}
		});
	boolean refreshNeeded;
	boolean syncStarted;
	
	public void structureChanged(TransactionEvent e) {
		if ( BaseController.getInstance().isLoggedIn() ) {
			// Refreshes at once only when called on a UI thread; the input is set later either
			// way.
			if ( Display.getCurrent() != null )
				composite.refreshTable();
			SelectionState selectionState = WorkbenchController.getInstance().getContext().getCurrentLocation();
			composite.setInputLater(selectionState);
		} else {
			synchronized ( this ) {
				refreshNeeded = true;
			}
		}
	}

	public void propertyChanged(PropertyChangedEvent e) {
		SelectionState selectionState = WorkbenchController.getInstance().getContext().getCurrentLocation();
		boolean sidebarChanged = selectionState != null && e.item == selectionState.getFolder() && e.propertyName == "jla:sb"; 
		
		if ( sidebarChanged ) {
			synchronized ( this ) {
				refreshNeeded = true;
			}
		} else {
			synchronized ( this ){
				pendingItems.add(e.item);
			}
			// While the current selection is being edited, the changed element is also refreshed
			// immediately on the UI thread, besides being queued.
			if ( Display.getCurrent() != null &&
				WorkbenchController.getInstance().isDatabaseOpen() && 
				selectionState != null && selectionState.isEditing() ) {
				ItemListComposite.dispatchRefreshElement(composite, e, selectionState);
			}
		}
	}

	public void syncSessionStarted(boolean loadLatest) {
		synchronized ( this ) {
			syncStarted = true;
		}
	}
	
	public void writeLockUnlocked() {
		synchronized ( this ) {
			// A pending full refresh supersedes the queued items, so they are discarded.
			if ( refreshNeeded || syncStarted ) {
				refreshNeeded = false;
				syncStarted = false;
				pendingItems.clear();
				WorkbenchController.getInstance().enqueueUi( new Runnable() {
					@Override
					public void run(){
						composite.refreshTable();
					}
				});
			} else {
				// Snapshot and clear under the lock so changes arriving after this point go into a
				// new batch.
				final Object[] os = pendingItems.toArray();
				pendingItems.clear();
				if ( os.length > 0 ) {
					WorkbenchController.getInstance().scheduleRender(new TransactionCallback() {
						@Override
						public void process(Transaction tsx)
						{
							ItemListComposite.dispatchUpdateElements(composite, os, tsx);
						}
					});
					
					WorkbenchController.getInstance().enqueueUi( new Runnable() {
						@Override
						public void run(){
							refreshTimer.schedule();
						}
					});
				}
			}
		}

		WorkbenchController.getInstance().getContext().getCurrentLocation();
		WorkbenchController.getInstance().enqueueUi( new Runnable() {
			@Override
			public void run() {
				if ( UiUtils.recoverUiFromTxBlocking(composite.tableViewer) ) {
					composite.tableViewer.refresh();
				}
			}
		});
	}

	final ItemListComposite composite;

	ItemListDatabaseListener(ItemListComposite composite) {
		this.composite = composite;
	}
}
