/*
 * Runnable that runs the owner's task once its deadline has passed, or else reposts the owner's
 * timeoutTask for the time still left.
 */
package com.fensalix.bfolders.base;

class ExpiryCheck implements Runnable {
	final DelayedTrigger owner;

	ExpiryCheck(DelayedTrigger owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.scheduled) {
			return;
		}
		// A deadline 500 ms ahead gives at = -500, so runDelayed waits 500 ms.
		long at = System.currentTimeMillis() - owner.deadline;
		if (at >= 0) {
			owner.scheduled = false;
			owner.task.run();
		} else {
			BaseController.getInstance().runDelayed(owner.timeoutTask, (int) -at);
		}
	}
}
