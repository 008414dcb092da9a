package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class DefaultSizeRunnable implements Runnable {
	final ResetZoomHandler panel;

	DefaultSizeRunnable(ResetZoomHandler view) {
		this.panel = view;
	}

	@Override
	public void run(){
		try {
			panel.controller.enqueueUi(new SizeAdjuster(SizeAction.USE_DEFAULT_SIZE));
		} catch (Exception e) {
			panel.controller.reportError(e);
		}
	}
}
