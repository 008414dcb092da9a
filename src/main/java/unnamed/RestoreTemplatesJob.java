/*
 * Adds the stock card templates inside the transaction the job supplies; the internal flag passes
 * straight to TransactionJob.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Restores the standard card templates.
 */
class RestoreTemplatesJob extends TransactionJob {
	final RestoreTemplatesCallback owner;

	RestoreTemplatesJob(RestoreTemplatesCallback owner, boolean internal) {
		super(internal);
		this.owner = owner;
	}

	@Override
	protected void execute(Transaction transaction, IProgressMonitor monitor) {
		TransactionHelper.addStockTemplates(transaction);
	}
}
