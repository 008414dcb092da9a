package unnamed;

import com.fensalix.db.Transaction;

public class MoveItemsOperation extends ActionBase
{
	@Override
	public void execute(ValueHolder2 node)
	{
		SelectionState root = controller.getContext().getSelection();
		OpenItemsOperation cmd = new OpenItemsOperation(this, root);
		controller.runCommand(cmd, null);
	}

	final boolean isMovable(SelectionState node, Transaction tx)
	{
		if (node == null) return false;
		if (node.getExpanded()) return false;
		
		DataView2 dataView = node.getDataView();
		if (dataView.isReadOnly()) return false;

		if (tx == null) return false;

		if (node.getFolder() == node.getDataView().getRootFolder(tx)) return false;

		return true;
	}

	@Override
	protected SidebarFilterPolicy createFilter()
	{
		return new FilterAdapter(this);
	}
}
