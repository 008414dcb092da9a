package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Deletes the current folder: moves it to the trash, or deletes it for good.
 * The navigator goes to the parent folder first.
 */
class DeleteCurrentFolderOperation extends TransactionCommand
{
	private final boolean toTrash;

	DeleteCurrentFolderOperation(boolean toTrash)
	{
		super(CMsg.getMessage("common.delete.name"));
		this.toTrash = toTrash;
	}

	@Override
	protected void doWork(Transaction transaction, IProgressMonitor monitor)
	{
		SelectionState location = root.getCurrentLocation();
		// Checked again in the transaction. The view root and a folder being edited are left
		// alone.
		if (!DeleteFolderHandler.canDeleteFolder(location, transaction))
			return;
		Object[] folder = new Object[] { location.getFolder() };
		// Leaves the folder before it is removed, so the view does not stay on it.
		root.goToParent(transaction, monitor);
		// The snapshot is taken before anything is deleted.
		getCache().addSnapshotsFromArray(folder, transaction);
		// toTrash false means permanent deletion.
		processItems(folder, !toTrash, transaction, monitor);
	}
}
