package com.fensalix.bfolders.base;

class SessionDelay extends DelayedAction {

	final DeferredValue owner;

	SessionDelay(DeferredValue owner) {
		this.owner = owner;
	}

	@Override
	protected void postDelayed(Runnable task, int delayMilliseconds) {
		owner.postDelayed(task, delayMilliseconds);
	}

	@Override
	protected void fire() {
		// check if any timers expired
		owner.primaryTimer.checkExpired();
		owner.secondaryTimer.checkExpired();
	}

}
