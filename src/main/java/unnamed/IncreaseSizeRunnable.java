package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class IncreaseSizeRunnable implements Runnable {
	final ZoomInHandler panel;

	IncreaseSizeRunnable(ZoomInHandler view) {
		this.panel = view;
	}

	@Override
	public void run(){

		try {
			panel.controller.enqueueUi(new SizeAdjuster(SizeAction.INCREASE_SIZE));
		} catch (Exception e) {
			panel.controller.reportError(e);
		}

	}
}
