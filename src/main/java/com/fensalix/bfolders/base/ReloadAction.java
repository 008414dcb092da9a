package com.fensalix.bfolders.base;

/**
 * After a local logout: drops the held back changes and re-evaluates
 * the bindings that depend on the session.
 */
class ReloadAction implements Runnable {
	final ControllerEventListener owner;

	ReloadAction(ControllerEventListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.pendingEvents.clear();
		owner.owner.onSyncChanged();
	}
}
