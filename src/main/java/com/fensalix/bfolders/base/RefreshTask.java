package com.fensalix.bfolders.base;

class RefreshTask implements Runnable {
	final ChangeHandler owner;
	RefreshTask(ChangeHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.manager.evaluateOnRefresh();
	}
}
