package com.fensalix.bfolders.base;

class DeferredLoader implements Runnable {
	final SyncTask owner;

	DeferredLoader(SyncTask owner) {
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
