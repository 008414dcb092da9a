package unnamed;

import com.fensalix.db.Transaction;

public class MoveItemsOperation extends ActionBase
{
	@Override
	public void execute(ValueHolder2 node)
	{
		SelectionState root = controller.getContext().getCurrentLocation();
		OpenItemsOperation cmd = new OpenItemsOperation(this, root);
		controller.runCommand(cmd, null);
	}

	final boolean isMovable(SelectionState node, Transaction tx)
	{
		if (node == null) return false;
		if (node.getExpanded()) return false;
		
		ItemHandler dataView = node.getDataView();
		if (dataView.isVirtual()) return false;

		if (tx == null) return false;

		if (node.getFolder() == node.getDataView().getRoot(tx)) return false;

		return true;
	}

	@Override
	protected SidebarFilterPolicy createEnabledFilter()
	{
		return new GoUpFilter(this);
	}
}
