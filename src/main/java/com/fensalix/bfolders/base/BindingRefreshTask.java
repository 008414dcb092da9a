/*
 * Runnable that, when run, calls evaluateOnRefresh on the manager held by the owning history
 * listener.
 */
package com.fensalix.bfolders.base;

class BindingRefreshTask implements Runnable {
	final BindingHistoryListener owner;
	BindingRefreshTask(BindingHistoryListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.manager.evaluateOnRefresh();
	}
}
