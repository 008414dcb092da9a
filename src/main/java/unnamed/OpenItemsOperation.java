package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Goes up: shows the parent of the current folder with the folder selected.
 */
class OpenItemsOperation extends AbstractJob
{
	final MoveItemsOperation owner;
	private final SelectionState root;

	OpenItemsOperation(MoveItemsOperation owner, SelectionState root)
	{
		this.owner = owner;
		this.root = root;
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor)
	{
		if (!owner.isMovable(root, transaction))
			return;
		session.getContext().goToParent(transaction, monitor);
	}
}
