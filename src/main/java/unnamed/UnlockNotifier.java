package unnamed;

import com.fensalix.bfolders.base.ValueListener;
import com.fensalix.db.DatabaseListenerAdapter;

/**
 * Tells the listener when the user has unlocked the database here.
 */
class UnlockNotifier extends DatabaseListenerAdapter {
	private final ValueListener listener;

	UnlockNotifier(ValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Only a local login notifies; logins from a remote peer are ignored. The value passed is
	 * always null.
	 */
	public void loggedIn(boolean remote) {
		if (!remote) {
			listener.onValueChanged(null);
		}
	}
}
