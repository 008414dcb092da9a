package com.fensalix.bfolders.base;

/**
 * Runs a task once, a delay after the last call of schedule(): each call
 * moves the deadline on, so a burst of calls runs the task only once.
 */
public class DelayedTrigger {

	final int delay;

	final Runnable task;

	final Runnable timeoutTask = new ExpiryCheck(this);

	long deadline;

	/**
	 * True while a timeoutTask run is outstanding.
	 */
	boolean scheduled;

	public DelayedTrigger(int delayMilliseconds, Runnable task) {
		this.delay = delayMilliseconds;
		this.task = task;
	}

	public void schedule() {
		deadline = System.currentTimeMillis() + delay;
		// Already waiting: only the deadline moves, and no second timer starts.
		if (scheduled)
			return;
		scheduled = true;
		BaseController.getInstance().runDelayed(timeoutTask, delay);
	}
}
