package unnamed;

import com.fensalix.db.Transaction;

/**
 * Tells whether a virtual folder lies inside the container of a data view.
 */
class ItemChecks
{
	static boolean canAdd(ContainerAdapter adapter, Object item, Transaction transaction)
	{
		// Walks up through parents; stops at the first one that is not a ContainerNode, null
		// included.
		for (Object node = item; node instanceof ContainerNode; node = ((ContainerNode) node).getParent())
		{
			if (node == adapter.getContainer())
				return true;
		}
		return false;
	}
}
