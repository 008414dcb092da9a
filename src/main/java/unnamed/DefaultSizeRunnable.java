/*
 * Queues a SizeAdjuster with USE_DEFAULT_SIZE through the controller. Any exception while queueing
 * is reported through the controller instead of propagating.
 */
package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class DefaultSizeRunnable implements Runnable {
	final ResetZoomHandler handler;

	DefaultSizeRunnable(ResetZoomHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run(){
		try {
			handler.controller.enqueueUi(new SizeAdjuster(SizeAction.USE_DEFAULT_SIZE));
		} catch (Exception e) {
			handler.controller.reportError(e);
		}
	}
}
