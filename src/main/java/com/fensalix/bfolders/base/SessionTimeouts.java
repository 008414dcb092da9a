/*
 * Runs two idle timers for a user session: an auto-lock timer, restarted on login and extended on
 * activity or settings changes, and a clipboard timer, restarted on each copy. Login starts a
 * repeating TimeoutCheck that polls both timers, while logout stops it and expires the clipboard
 * timer at once. Subclasses supply the scheduling, the reading and writing of the value, the
 * timeout length and the timeout action.
 */
package com.fensalix.bfolders.base;

public abstract class SessionTimeouts implements UserSessionListener {
	private String copiedValue;

	protected IdleTimer autoLockTimer;

	IdleTimer clipboardTimer = new ClipboardTimer(this);

	private DelayedAction timeoutCheck = new TimeoutCheck(this);

	public SessionTimeouts(IdleTimer timer) {
		this.autoLockTimer = timer;
	}

	protected abstract void postDelayed(Runnable task, int delayMilliseconds);

	protected abstract void applyValue(String value);

	protected abstract String currentValue();

	protected abstract void onTimeout();

	protected abstract int timeoutSeconds();

	protected void resetPending() {
		if (copiedValue != null) {
			// onTimeout runs only if the current value still equals the copied one, so a value
			// that has since been replaced is left alone.
			if (copiedValue.equals(currentValue())) {
				onTimeout();
			}
		}
		// forget current request
		copiedValue = null;
	}

	@Override
	public void onCopy(String text) {
		// The timer is restarted before the value is stored, so each copy gets a full timeout.
		clipboardTimer.restart();
		copiedValue = text;
		applyValue(text);
	}

	@Override
	public void onSettingsChange() {
		autoLockTimer.refresh();
	}

	@Override
	public void onLogin() {
		autoLockTimer.restart();
		timeoutCheck.start();
	}

	@Override
	public void onLogout() {
		timeoutCheck.stop();
		clipboardTimer.expire();
	}

	@Override
	public void onActivity() {
		autoLockTimer.refresh();
	}
}
