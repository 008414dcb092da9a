package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Restores the standard card templates.
 */
class NewItemJob extends TransactionJob {
	final NewItemCallback2 owner;

	NewItemJob(NewItemCallback2 owner, boolean internal) {
		super(internal);
		this.owner = owner;
	}

	@Override
	protected void execute(Transaction transaction, IProgressMonitor monitor) {
		TransactionHelper.addStockTemplates(transaction);
	}
}
