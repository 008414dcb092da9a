/*
 * Action that runs a GoUpJob for the current location. canGoUp, reached through GoUpFilter,
 * refuses a null, editing or virtual location, a null transaction, and a folder already at its
 * view's root.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class GoUpHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger node)
	{
		SelectionState root = controller.getContext().getCurrentLocation();
		GoUpJob cmd = new GoUpJob(this, root);
		controller.runCommand(cmd, null);
	}

	final boolean canGoUp(SelectionState node, Transaction tx)
	{
		if (node == null) return false;
		if (node.isEditing()) return false;
		
		ItemHandler dataView = node.getDataView();
		if (dataView.isVirtual()) return false;

		if (tx == null) return false;

		if (node.getFolder() == node.getDataView().getRoot(tx)) return false;

		return true;
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new GoUpFilter(this);
	}
}
