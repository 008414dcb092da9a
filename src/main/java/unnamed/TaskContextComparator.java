/*
 * Orders items by task context, then by priority, using the transaction held through
 * TransactionHolder; ContainerAdapter attaches that transaction around its sort.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;
import com.fensalix.db.exceptions.DataException;

import java.util.Comparator;

public class TaskContextComparator extends TransactionHolder implements Comparator
{
	private int getContextIndex(Object o, Transaction transaction)
	{
		// Non-tasks, tasks without a context and tasks whose context item is not found all get 0,
		// so they sort before any task with a context.
		if (!"jla:Task".equals(transaction.getPrimaryType(o)))
			return 0;

		UniqueID contextId = transaction.getPropertyAsUniqueID(o, "jla:context");

		if (contextId == null)
			return 0;

		Object context = TransactionHelper.findTaskContextItem(contextId, transaction);
		if (context == null)
			return 0;

		// Adding 1 makes the first context 1; for example, tasks in the first and third contexts
		// compare as 1 - 3 = -2.
		return transaction.getIndexOf(TransactionHelper.getTaskContextList(transaction), context) + 1;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		int index1;
		int index2;

		try
		{
			index1 = getContextIndex(o1, transaction);
			index2 = getContextIndex(o2, transaction);

			// Equal context indices fall back to the difference of the two priority ordinals.
			if (index1 == index2)
				return TaskItemType.getInstance()
					.getPriority(transaction, o1).ordinal()
					- TaskItemType.getInstance().getPriority(transaction, o2).ordinal();
		}
		catch (DataException x)
		{
			// A data error makes the pair compare as equal rather than aborting the sort.
			return 0;
		}

		return index1 - index2;
	}
}
