/*
 * Value listener that calls performAction on its ActionHost whenever a value changes and ignores
 * refresh notifications.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueListener;

class ForwardingCallback implements ValueListener {
	final ActionHost owner;

	ForwardingCallback(ActionHost actionHost) {
		owner = actionHost;
	}

	@Override
	public void onValueChanged(Object arg0) {
		owner.performAction();
	}

	@Override
	public void onRefresh() {
	}
}
