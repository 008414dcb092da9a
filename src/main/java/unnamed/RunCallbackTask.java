/*
 * Runnable that wraps the stored value listener in a ValueChangeListener and runs it at once on
 * the calling thread.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueListener;

class RunCallbackTask implements Runnable {
	final ActionHost owner;
	private final ValueListener callback;

	RunCallbackTask(ActionHost actionHost, final ValueListener callback) {
		owner = actionHost;
		this.callback = callback;
	}
	@Override
	public void run() {
		(new ValueChangeListener(callback)).run();
	}
}
