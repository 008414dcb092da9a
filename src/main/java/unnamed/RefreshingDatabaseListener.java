/*
 * Calls the binder's register after every committed or rolled-back transaction and at the end of
 * each sync session. On logout it clears the folder tree history unless the logout came from a
 * timeout.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class RefreshingDatabaseListener extends DatabaseListenerAdapter
{

	final DatabaseBinder owner;

	RefreshingDatabaseListener(DatabaseBinder databasebinder)
	{
		super();
		owner = databasebinder;
	}

	@Override
	public void transactionCommitted()
	{
		owner.register();
	}

	@Override
	public void transactionRolledBack()
	{
		owner.register();
	}
	
	@Override
	public void syncSessionFinished()
	{
		owner.register();
	}

	public void loggedOut(boolean forTimeout)
	{
		if(forTimeout)
		{
			return;
		}
		else
			owner.folderTree.clearHistory();
	}
}
