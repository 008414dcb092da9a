/*
 * Runs one peer sync for its owning task by resetting the controller's status holder and then
 * syncing with it. Any Throwable goes to the owner's context through reportError.
 */
package com.fensalix.bfolders.base;

class SyncClientRunner implements Runnable {
	final SyncTask owner;

	SyncClientRunner(SyncTask owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			SyncJob syncJob = new SyncJob(owner.syncController);
			SyncStatusHolder status = owner.syncController.getSyncStatus();
			status.reset();
			syncJob.syncWithPeer(status);
		} catch (Throwable t) {
			owner.context.reportError(t);
		}
	}
}
