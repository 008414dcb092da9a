package com.fensalix.bfolders.base;

/**
 * After a commit: re-evaluates the bindings that depend on a refresh.
 */
class RefreshAction implements Runnable {
	final BindingDatabaseListener owner;

	RefreshAction(BindingDatabaseListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.evaluateOnRefresh();
	}
}
