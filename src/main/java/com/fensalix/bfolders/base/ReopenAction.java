package com.fensalix.bfolders.base;

/**
 * After a local login: re-evaluates the bindings that depend on the session.
 */
class ReopenAction implements Runnable {
	final BindingDatabaseListener owner;

	ReopenAction(BindingDatabaseListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.onSyncChanged();
	}
}
