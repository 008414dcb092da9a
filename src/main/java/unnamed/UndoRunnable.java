/*
 * When run, hands a new UndoTask built with this runnable to the base controller's handle method,
 * with null as the second argument.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

class UndoRunnable implements Runnable {
	final UndoHandler owner;

	UndoRunnable(UndoHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		BaseController.getInstance().handle(new UndoTask(this), null);
	}
}
