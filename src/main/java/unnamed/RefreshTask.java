package unnamed;

import com.fensalix.bfolders.base.BaseController;

class RefreshTask implements Runnable {
	final UndoHandler owner;

	RefreshTask(UndoHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		BaseController.getInstance().handle(new OperationRunnable(this), null);
	}
}
