package unnamed;

import com.fensalix.bfolders.base.Command;

class IncreaseSizeRunnable implements Runnable {
	final ActionPanel panel;

	IncreaseSizeRunnable(ActionPanel view) {
		this.panel = view;
	}

	@Override
	public void run(){

		try {
			panel.controller.enqueueUi(new SizeAdjuster(Command.INCREASE_SIZE));
		} catch (Exception e) {
			panel.controller.reportError(e);
		}

	}
}
