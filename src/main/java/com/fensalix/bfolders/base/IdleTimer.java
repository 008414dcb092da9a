/*
 * Deadline timer where a deadline of 0 means disarmed. restart arms it timeoutSeconds from now,
 * refresh extends it only while armed, and checkExpired or expire disarm it and call onExpired.
 * Nothing here fires on its own, so callers must poll checkExpired, and every public method
 * synchronizes on the instance.
 */
package com.fensalix.bfolders.base;

public abstract class IdleTimer {

	private long deadline;

	public synchronized void restart() {
		updateDeadline();
	}

	private void updateDeadline() {
		deadline = System.currentTimeMillis() + (getTimeoutSeconds() * 1000L);
	}

	public synchronized void refresh() {
		// Expiry is checked first, so a refresh after the deadline expires the timer instead of
		// extending it.
		expireIfDue();
		if (isArmed()) {
			updateDeadline();
		}
	}

	public synchronized void checkExpired() {
		expireIfDue();
	}

	private void expireIfDue() {
		if (isDue()) {
			cancel();
			onExpired();
		}
	}

	public synchronized void cancel() {
		deadline = 0;
	}

	public synchronized void expire() {
		if (isArmed()) {
			cancel();
			onExpired();
		}
	}

	private boolean isDue() {
		if (isArmed() && System.currentTimeMillis() >= deadline) {
			return true;
		}
		return false;
	}

	private boolean isArmed() {
		if (deadline != 0) {
			return true;
		}
		return false;
	}

	protected abstract int getTimeoutSeconds();

	protected abstract void onExpired();
}
