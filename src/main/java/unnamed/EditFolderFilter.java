package unnamed;

import com.fensalix.db.Transaction;

class EditFolderFilter extends BaseFilter
{
	final SyncAction owner;

	EditFolderFilter(SyncAction owner)
	{
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions opts)
	{
		opts.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(SyncOptions opts, Transaction tx)
	{
		SelectionState node = opts.root;

		if (tx == null) return false;
		if (node == null) return false;
		if (node.getExpanded()) return false;

		ItemHandler view = node.getDataView();
		if (!view.allowsArranging()) return false;

		Object folder = node.getFolder();
		if (folder instanceof ContainerNode) return false;

		if (view.getRoot(tx) == node.getFolder()) return false;

		return true;
	}
}
