/*
 * Job that, inside its transaction, has the owner's helper navigate to the owner's kind, item and
 * parent, tagged with the SetCurrentFolderJob class.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class QueryTask extends AbstractJob {
	final SetCurrentFolderJob owner;
	QueryTask(SetCurrentFolderJob owner) {
		this.owner = owner;
	}

	@Override
	protected void runInTransaction(Transaction aTransaction,
			IProgressMonitor aMonitor) {
		owner.helper.navigateToWithTag(aTransaction, aMonitor, owner.kind, owner.item,
				owner.parent, SetCurrentFolderJob.class);
	}
}
