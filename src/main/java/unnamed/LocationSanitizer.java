/*
 * Checks the navigator's current location against the database and replaces it when rebuilding it
 * yields a different state.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;

/**
 * Used to detect and handle invalid current locations in the navigator.
 */
class LocationSanitizer implements TransactionCallback
{
	final DatabaseBinder owner;

	LocationSanitizer(DatabaseBinder databasebinder)
	{
		owner = databasebinder;
	}

	@Override
	public void process(Transaction transaction)
	{
		SelectionState selectedstate = owner.folderTree.getCurrentLocation();
		if(transaction == null || selectedstate == null)
			return;
		// The state is rebuilt from its own parts within this transaction; an equal result means
		// the location is still valid and nothing changes.
		SelectionState sanitizedstate = DatabaseBinder.buildSelection(selectedstate.getDataView(), selectedstate.getFolder(), selectedstate.getSingleSelection(), selectedstate.getSelection(), selectedstate.isEditing(), transaction);
		if(!sanitizedstate.equals(selectedstate))
		{
			Log.debug("Navigator sanitizer: replacing invalid location with a valid one");
			try
			{
				owner.folderTree.updateLocation(selectedstate, sanitizedstate, transaction, new NullProgressMonitor());
			}
			catch(ConcurrentNavigationException concurrentnavigationexception)
			{
				BaseController.getInstance().handleError(concurrentnavigationexception);
			}
		}
	}
}
