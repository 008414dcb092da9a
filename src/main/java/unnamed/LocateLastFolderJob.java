/*
 * Job that, inside a transaction, reads the stored location item, takes its selected item id and
 * current folder path, reopens that path in the owner's navigator, and then closes the
 * controller's dialogs.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

class LocateLastFolderJob extends AbstractJob {
	final LocateLastOpenFolderJob owner;

	LocateLastFolderJob( LocateLastOpenFolderJob owner ) {
		this.owner = owner;
	}
	
	@Override
	protected void runInTransaction(Transaction context, IProgressMonitor monitor) {
        Log.debug("Locating the last open folder");
        monitor.beginTask(CMsg.getMessage("retrieveLocationFromDatabaseJob.locateLastOpenFolder"),0);
        // Both the selected item and the folder path are read from this one location item, under
        // the property names selectedItem and currentFolderPath.
        Object locationItem = TransactionHelper.getLocationItem(context);
        UniqueID item = context.getPropertyAsUniqueID(locationItem,"selectedItem");
        Object []path = context.getPropertyValues(locationItem,"currentFolderPath");
        // Opens the path through the navigator held by the owning job, so the owner must already
        // have a navigator set.
        ItemPathUtil.openItemPath(owner.navigator, context, monitor, item, path );
        // The dialogs are closed only after the path has been opened.
        BaseController.getInstance().closeDialogs();
	}
}
