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
		if (node.isEditing()) return false;
		
		ItemHandler dataView = node.getDataView();
		if (dataView.isEnabled()) return false;

		if (tx == null) return false;

		if (node.getFolder() == node.getDataView().createItem(tx)) return false;

		return true;
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new FilterAdapter(this);
	}
}
