/*
 * Queues a SizeAdjuster with DECREASE_SIZE through the controller. Any exception while queueing is
 * reported through the controller instead of propagating.
 */
package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class DecreaseSizeRunnable implements Runnable {
	final ZoomOutHandler handler;

	DecreaseSizeRunnable(ZoomOutHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run(){
		try {
			handler.controller.enqueueUi(new SizeAdjuster(SizeAction.DECREASE_SIZE));
		} catch (Exception e) {
			handler.controller.reportError(e);
		}
	}
}
