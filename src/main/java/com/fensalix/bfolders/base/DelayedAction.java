/*
 * Repeating action where start sets running and posts a RepeatTask one second later through the
 * subclass's postDelayed, and stop clears the flag.
 */
package com.fensalix.bfolders.base;

public abstract class DelayedAction {

	boolean running;

	public void start() {
		running = true;
		schedule();
	}

	public void stop() {
		running = false;
	}

	final void schedule() {
		postDelayed(new RepeatTask(this), 1000);
	}

	protected abstract void postDelayed(Runnable task, int delayMilliseconds);

	protected abstract void fire();

}
