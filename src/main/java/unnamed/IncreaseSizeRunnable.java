/*
 * Queues a SizeAdjuster with INCREASE_SIZE on the handler's controller UI queue. Any exception
 * from queuing goes to that controller's error reporting instead of propagating.
 */
package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class IncreaseSizeRunnable implements Runnable {
	final ZoomInHandler handler;

	IncreaseSizeRunnable(ZoomInHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run(){

		try {
			handler.controller.enqueueUi(new SizeAdjuster(SizeAction.INCREASE_SIZE));
		} catch (Exception e) {
			handler.controller.reportError(e);
		}

	}
}
