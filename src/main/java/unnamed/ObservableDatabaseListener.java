/*
 * Reports a local login, a local logout and the end of any sync session to the owning handler as a
 * change. Remote logins and logouts are ignored.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class ObservableDatabaseListener extends DatabaseListenerAdapter {
	final AbstractDatabaseHandler owner;

	ObservableDatabaseListener(AbstractDatabaseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void loggedIn(boolean remote) {
		if (remote)
			return;
		owner.handleChange(new ChangeInfo());
	}

	@Override
	public void loggedOut(boolean remote) {
		if (remote)
			return;
		owner.handleChange(new ChangeInfo());
	}

	@Override
	public void syncSessionFinished() {
		owner.handleChange(new ChangeInfo());
	}
}
