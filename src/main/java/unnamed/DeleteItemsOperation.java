package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Moves items to the trash, or deletes them for good (from the trash).
 */
public class DeleteItemsOperation extends TransactionCommand
{
	final Object[] items;
	final boolean permanent;
	/**
	 * The controller is captured when the operation is built.
	 */
	final BaseController notifier = BaseController.getInstance();

	public DeleteItemsOperation(Object[] items, boolean permanent)
	{
		super(CMsg.getMessage("common.delete.name"));
		this.items = items;
		this.permanent = permanent;
	}

	/** Items can be deleted when some are selected, none is a virtual folder and none is being edited. */
	public static boolean canDelete(SelectionState state)
	{
		if (state == null || state.isEditing() || state.getSelection() == null)
			return false;
		for (Object item : state.getSelection())
		{
			if (item instanceof ContainerNode)
				return false;
		}
		return true;
	}

	@Override
	protected void doWork(Transaction transaction, IProgressMonitor monitor)
	{
		// Snapshots are taken before any item is changed.
		getCache().addSnapshotsFromArray(items, transaction);
		processItems(items, permanent, transaction, monitor);
		// The status update is posted to the UI thread once the work is done.
		services.enqueueUi(new DeleteStatusRunnable(this));
	}
}
