/*
 * A transaction job that drops deleted items from the database under the progress monitor, then
 * queues OptimizeDoneTask with the number removed for the UI.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class OptimizeDatabaseJob extends TransactionJob {
	public OptimizeDatabaseJob() {
		super(false);
	}

	@Override
	protected void execute(Transaction txn, IProgressMonitor monitor) {
		int removed = txn.forgetDeletedItems(monitor, CMsg.getMessage("optimizeDatabaseHandler.optimizing"));
		this.session.enqueueUi(new OptimizeDoneTask(this, removed));
	}
}
