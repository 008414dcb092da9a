package unnamed;

import com.fensalix.bfolders.base.BaseController;

class RedoReloadTask implements Runnable {
	final RedoAction owner;

	RedoReloadTask(RedoAction action) {
		this.owner = action;
	}

	@Override
	public void run() {
		BaseController.getInstance().handle(new ReloadCallback(this), null);
	}
}
