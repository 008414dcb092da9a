/*
 * Enablement filter that depends on the current location. It passes only when a transaction exists
 * and the location is not being edited. Its view must allow arranging, and its folder must be
 * neither a ContainerNode nor the view's root.
 */
package unnamed;

import com.fensalix.db.Transaction;

class EditFolderFilter extends BaseFilter
{
	final EditFolderHandler owner;

	EditFolderFilter(EditFolderHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions opts)
	{
		opts.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(BindingContext opts, Transaction tx)
	{
		SelectionState node = opts.location;

		if (tx == null) return false;
		if (node == null) return false;
		if (node.isEditing()) return false;

		ItemHandler view = node.getDataView();
		if (!view.allowsArranging()) return false;

		Object folder = node.getFolder();
		if (folder instanceof ContainerNode) return false;

		if (view.getRoot(tx) == node.getFolder()) return false;

		return true;
	}
}
