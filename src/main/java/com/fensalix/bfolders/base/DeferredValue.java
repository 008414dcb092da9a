package com.fensalix.bfolders.base;

public abstract class DeferredValue implements UserSessionListener {
	private String pendingValue;

	protected IdleTimer primaryTimer;

	IdleTimer secondaryTimer = new ItemTimer(this);

	private DelayedAction retryScheduler = new SessionDelay(this);

	public DeferredValue(IdleTimer timer) {
		this.primaryTimer = timer;
	}

	protected abstract void postDelayed(Runnable task, int delayMilliseconds);

	protected abstract void applyValue(String value);

	protected abstract String currentValue();

	protected abstract void onTimeout();

	protected abstract int timeoutSeconds();

	protected void resetPending() {
		if (pendingValue != null) {
			if (pendingValue.equals(currentValue())) {
				onTimeout();
			}
		}
		// forget current request
		pendingValue = null;
	}

	@Override
	public void onCopy(String text) {
		secondaryTimer.restart();
		pendingValue = text;
		applyValue(text);
	}

	@Override
	public void onSettingsChange() {
		primaryTimer.refresh();
	}

	@Override
	public void onLogin() {
		primaryTimer.restart();
		retryScheduler.start();
	}

	@Override
	public void onLogout() {
		retryScheduler.stop();
		secondaryTimer.expire();
	}

	@Override
	public void onActivity() {
		primaryTimer.refresh();
	}
}
