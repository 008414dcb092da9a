package unnamed;

import com.fensalix.bfolders.base.SizeAction;

class RegisterTask implements Runnable {
	final RegisterAction panel;

	RegisterTask(RegisterAction view) {
		this.panel = view;
	}

	@Override
	public void run(){
		try {
			panel.controller.enqueueUi(new SizeAdjuster(SizeAction.DECREASE_SIZE));
		} catch (Exception e) {
			panel.controller.reportError(e);
		}
	}
}
