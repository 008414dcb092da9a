/*
 * Stores the collapsed state held in the owning SetFolderCollapsedJob. execute runs this task in a
 * transaction, and run writes the folder's flag only when it differs from the stored value.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Stores the collapsed state of a folder of the folder tree.
 */
class FolderCollapseUpdate implements TransactionTask
{
	final SetFolderCollapsedJob owner;

	FolderCollapseUpdate(SetFolderCollapsedJob owner)
	{
		this.owner = owner;
	}

	public void execute(IProgressMonitor monitor)
	{
		TransactionRunner.runInTransaction(this, monitor, true);
	}

	@Override
	public void run(Transaction transaction)
	{
		if (FolderItemType.isCollapsed(transaction, owner.folder) != owner.collapsed)
			FolderItemType.setFlagged(transaction, owner.folder, owner.collapsed);
	}
}
