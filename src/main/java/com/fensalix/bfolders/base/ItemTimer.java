package com.fensalix.bfolders.base;

class ItemTimer extends IdleTimer {
	final DeferredValue owner;

	ItemTimer(DeferredValue owner) {
		this.owner = owner;
	}

	@Override
	protected int getTimeoutSeconds() {
		return owner.timeoutSeconds();
	}

	@Override
	protected void onExpired() {
		owner.resetPending();
	}
}
