/*
 * The repeating action for a SessionTimeouts. It posts through the owner's scheduler and, when
 * fired, polls the auto-lock timer and then the clipboard timer for expiry.
 */
package com.fensalix.bfolders.base;

class TimeoutCheck extends DelayedAction {

	final SessionTimeouts owner;

	TimeoutCheck(SessionTimeouts owner) {
		this.owner = owner;
	}

	@Override
	protected void postDelayed(Runnable task, int delayMilliseconds) {
		owner.postDelayed(task, delayMilliseconds);
	}

	@Override
	protected void fire() {
		// check if any timers expired
		owner.autoLockTimer.checkExpired();
		owner.clipboardTimer.checkExpired();
	}

}
