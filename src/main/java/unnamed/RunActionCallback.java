/*
 * Value listener tied to a SyncResultWaiter: a value change runs a GeneratePasswordTask with the
 * stored message as its source, while a refresh only signals the waiter.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueListener;

class RunActionCallback implements ValueListener {

	final ActionHost owner;
	private final String message;
	private final SyncResultWaiter callback;

	RunActionCallback(ActionHost actionHost, final String message,final SyncResultWaiter callback2) {
		owner = actionHost;
		this.message = message;
		callback = callback2;
	}
	@Override
	public void onValueChanged(Object arg0) {
		(new GeneratePasswordTask(message,callback)).run();
	}
	@Override
	public void onRefresh() {
		callback.signal();
	}
}
