package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Posts a {@link RecheckLocationTask} to the UI when notified; expects to be called while logged in.
 */
class SessionListener implements ItemListener
{
	final DatabaseBinder owner;

	SessionListener(DatabaseBinder databasebinder)
	{
		owner = databasebinder;
	}

	@Override
	public void onItem(LocationChangeEvent event)
	{
		assert BaseController.getInstance().isLoggedIn();
		BaseController.getInstance().postToUi(new RecheckLocationTask(this));
	}
}
