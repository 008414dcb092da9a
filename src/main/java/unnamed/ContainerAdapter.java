/*
 * Presents one ContainerNode tree to code that expects an ItemHandler. The wrapped node is the
 * root. Only ContainerNode objects are accepted or treated as containers. Children come from each
 * node's own list and are sorted by that node's comparator when it has one. The handler reports
 * itself virtual and editable, allows no arranging, accepts no item types and is not the default.
 */
package unnamed;

import com.fensalix.db.Transaction;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter binding the ContainerNode class to ItemHandler.
 */
public final class ContainerAdapter implements ItemHandler
{
	private ContainerNode container;

	public ContainerAdapter(ContainerNode container_)
	{
		container = container_;
	}

	@Override
	public Object getRoot(Transaction transaction)
	{
		return getContainer();
	}

	public ContainerNode getContainer()
	{
		return container;
	}

	@Override
	public boolean isVirtual()
	{
		return true;
	}

	@Override
	public boolean allowsArranging()
	{
		return false;
	}

	@Override
	public boolean allowsEditing()
	{
		return true;
	}

	@Override
	public boolean isDefault()
	{
		return false;
	}

	@Override
	public boolean acceptsType(Object parent, String name, Transaction transaction)
	{
		return false;
	}

	@Override
	public boolean accepts(Object nodeType)
	{
		return nodeType instanceof ContainerNode;
	}

	@Override
	public Object[] getChildren(Object nodeType, Transaction transaction)
	{
		// ContainerNode.getChildren returns a fresh copy, so sorting here leaves the node's stored
		// order untouched; with a null comparator the children keep their insertion order.
		List list = ((ContainerNode) nodeType).getChildren();
		final Comparator comparator = ((ContainerNode) nodeType).getComparator();
		if (comparator != null)
		{
			// Pass the tranaction to the comparator if it as transaction
			// holder.
			if (comparator instanceof TransactionHolder)
			{
				TransactionHolder holder = (TransactionHolder) comparator;
				// TaskContextComparator, for one, reads this transaction while comparing, so it
				// must be attached before the sort starts.
				holder.setTransaction(transaction);
			}

			try
			{
				Collections.sort(list,comparator);
			}
			finally
			{
				// Make sure that the comparator is disconnected from the
				// transaction, so it's not used later.
				if (comparator instanceof TransactionHolder)
				{
					TransactionHolder holder = (TransactionHolder) comparator;
					// Because this runs in finally, the transaction is detached even when the sort
					// throws.
					holder.clearTransaction();
				}
			}
		}
		return list.toArray();
	}

	@Override
	public boolean isContainer(Object node, Transaction transaction)
	{
		return node instanceof ContainerNode;
	}

	@Override
	public Object getParent(Object node, Transaction transaction)
	{
		// Only valid for ContainerNode arguments; any other object throws ClassCastException.
		return ((ContainerNode) node).getParent();
	}

	@Override
	public boolean canAdd(Object item, Transaction transaction)
	{
		return ItemChecks.canAdd(this, item, transaction);
	}
}
