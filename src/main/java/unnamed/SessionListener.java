package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Posts a {@link RecheckLocationTask} to the UI when notified; expects to be called while logged in.
 */
class SessionListener implements LocationChangeListener
{
	final DatabaseBinder owner;

	SessionListener(DatabaseBinder databasebinder)
	{
		owner = databasebinder;
	}

	@Override
	public void onLocationChanged(LocationChangeEvent event)
	{
		// This check runs only with assertions enabled.
		assert BaseController.getInstance().isLoggedIn();
		// The recheck runs later on the UI thread, not inside this notification.
		BaseController.getInstance().postToUi(new RecheckLocationTask(this));
	}
}
