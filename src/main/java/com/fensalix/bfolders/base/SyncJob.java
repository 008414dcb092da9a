package com.fensalix.bfolders.base;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.discovery.SyncState;

import java.io.IOException;

/**
 * Syncs the database with the selected peer; the peer's state tells the sync
 * dialog how far it got.
 */
class SyncJob implements IProgressMonitor {

	final SyncController controller;
	private PeerInfo peer;
	private SyncStatusHolder status;

	SyncJob(SyncController controller) {
		this.controller = controller;
	}

	/**
	 * With no selected peer this returns without touching any peer state. Otherwise the peer goes
	 * STARTED, then SYNCHRONIZING in beginTask, then COMPLETED, or FAILED on an IOException or
	 * RuntimeException.
	 */
	void syncWithPeer(SyncStatusHolder status) throws IOException {
		// Set before the sync starts, because the progress callbacks below write to it.
		this.status = status;
		peer = controller.getSelectedPeer();
		if (peer == null)
			return;
		setState(SyncState.STARTED);
		try {
			BaseController.getDatabase().syncWithPeer(peer, this);
		} catch (IOException e) {
			setState(SyncState.FAILED);
			// The peer is marked FAILED before rethrowing, so the dialog shows the failure while
			// the caller reports it.
			throw e;
		} catch (RuntimeException e) {
			setState(SyncState.FAILED);
			throw e;
		}
		setState(SyncState.COMPLETED);
	}

	/**
	 * Every change clears the old message and notifies listeners through the controller.
	 */
	private void setState(SyncState state) {
		peer.syncClientState = state;
		peer.syncClientMessage = null;
		controller.notifyPeer(peer);
	}

	/** Called once the peer has accepted the session. */
	public void beginTask(String name, int totalWork) {
		status.beginTask(name, totalWork);
		setState(SyncState.SYNCHRONIZING);
	}

	public void worked(int work) {
		status.worked(work);
	}

	public void done() {
		status.done();
	}
}
