package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Switches the navigator to a data view, showing its root.
 */
public class ItemTransactionJob extends AbstractJob
{
	private final ItemHandler dataView;
	private final BaseController controller;

	public ItemTransactionJob(ItemHandler dataView, BaseController controller)
	{
		this.dataView = dataView;
		this.controller = controller;
	}

	@Override
	protected void doRun(IProgressMonitor progress)
	{
		// an item being edited is saved first, as the tree and list jobs do
		AbstractItemJob.saveEdit(controller, controller.getContext().getCurrentLocation(), progress);
		// Order matters: the edit is saved before the inherited run starts.
		super.doRun(progress);
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor)
	{
		// The view's root, looked up in this same transaction, becomes the target; no item is
		// passed as the last argument.
		controller.getContext().navigateTo(transaction, monitor, dataView, dataView.getRoot(transaction), null);
	}
}
