/*
 * Opens a database read transaction, hands it to the subclass's runInTransaction, and ends it when
 * that call returns or throws.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

/**
 * Base class for jobs that run
 * inside a read transaction.
 */
public abstract class AbstractJob extends SafeProgressTask  {

	protected AbstractJob() {
	}
	
	@Override
	protected void doRun(IProgressMonitor progress) {
		Transaction tx = BaseController.getDatabase()
			.beginReadTransaction(LockingReason.USER_COMMAND, 2000);
		try {
			this.runInTransaction(tx, progress);
		} finally {
			// This runs in finally, so a subclass that throws still releases the read transaction.
			BaseController.getDatabase().endReadTransaction();
		}
	}

	protected abstract void runInTransaction(Transaction tx, IProgressMonitor progress);	
}
