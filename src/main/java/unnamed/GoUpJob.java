package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Goes up: shows the parent of the current folder with the folder selected.
 */
class GoUpJob extends AbstractJob
{
	final GoUpHandler owner;
	private final SelectionState root;

	GoUpJob(GoUpHandler owner, SelectionState root)
	{
		this.owner = owner;
		this.root = root;
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor)
	{
		// If going up no longer applies inside the transaction, nothing happens.
		if (!owner.canGoUp(root, transaction))
			return;
		session.getContext().goToParent(transaction, monitor);
	}
}
