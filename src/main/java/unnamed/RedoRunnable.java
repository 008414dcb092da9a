/*
 * Runnable that passes a new RedoTask built around itself to BaseController.getInstance().handle,
 * with null as the second argument.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

class RedoRunnable implements Runnable {
	final RedoAction owner;

	RedoRunnable(RedoAction action) {
		this.owner = action;
	}

	@Override
	public void run() {
		BaseController.getInstance().handle(new RedoTask(this), null);
	}
}
