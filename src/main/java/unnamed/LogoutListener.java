package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

/**
 * Upon logout, it registers the current observer.
 */

class LogoutListener extends DatabaseListenerAdapter {
	final LicenseChecker owner;

	LogoutListener(LicenseChecker owner) {
		this.owner = owner;
	}

	/**
	 * Only a logout (false) triggers registration; login events are ignored.
	 */
	public void loggedIn(boolean loggedIn)
	{
		if (loggedIn)
			return;
		owner.registerObserver();
	}
}
