package com.fensalix.bfolders.base;

/**
 * After a local logout: drops the held back changes and re-evaluates
 * the bindings that depend on the session.
 */
class ReloadAction implements Runnable {
	final BindingDatabaseListener owner;

	ReloadAction(BindingDatabaseListener owner) {
		this.owner = owner;
	}

	public void run() {
		// Held back events from the ended session are dropped, never dispatched.
		owner.pendingEvents.clear();
		owner.owner.onSyncChanged();
	}
}
