package unnamed;

import com.fensalix.db.Transaction;

/**
 * Tells whether a database item lies inside the root of a data view.
 */
class ItemPermissions
{
	/**
	 * Walks up the parent chain from the container; true only when it meets the provider's root by
	 * identity.
	 */
	static boolean canAdd(AbstractItemProvider provider, Object container, Transaction transaction)
	{
		// Container nodes are never accepted.
		if (transaction == null || container == null || container instanceof ContainerNode)
			return false;
		Object root = provider.getRootItem(transaction);
		for (Object item = container; item != null; item = transaction.getParentItem(item))
		{
			if (item == root)
				return true;
		}
		return false;
	}
}
