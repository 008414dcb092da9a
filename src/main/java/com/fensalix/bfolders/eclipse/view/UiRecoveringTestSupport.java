package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.LockingReason;

import unnamed.WorkbenchController;

/**
 * Debug support: renders the panes while the database is write-locked, so
 * that they go pending and have to recover once the lock is released.
 */
public class UiRecoveringTestSupport {

	final ThreePaneComposite pane;

	UiRecoveringTestSupport(ThreePaneComposite pane) {
		this.pane = pane;
	}

	final void refreshPanes() {
		pane.getItemListPane().refreshTable();
		pane.getFolderTreePane().refreshTree();
	}

	/**
	 * Ends the transaction before the retry, so the delayed renders can take the lock.
	 */
	final void releaseLock() {
		BaseController.getDatabase().endTransaction();
		WorkbenchController.getInstance().retryDelayedRenders();
	}

	/**
	 * Refreshes the panes right away while the write lock is held.
	 */
	public void testSyncUiRecovering() {
		// A timeout of 0 makes this fail at once if the lock is held elsewhere.
		BaseController.getDatabase().beginTransaction(LockingReason.USER_COMMAND, 0);
		try {
			refreshPanes();
		} finally {
			// The finally releases the lock even if a refresh throws.
			releaseLock();
		}
	}

	/**
	 * Queues the refresh to the UI thread; the lock is released by the next queued task.
	 */
	public void testAsyncUiRecovering() {
		BaseController.getDatabase().beginTransaction(LockingReason.USER_COMMAND, 0);
		// Both tasks run later, in order, and the lock stays held until the second one.
		WorkbenchController.getInstance().enqueueUi(new Runnable() {
			public void run() {
				refreshPanes();
			}
		});
		WorkbenchController.getInstance().enqueueUi(new Runnable() {
			public void run() {
				releaseLock();
			}
		});
	}
}
