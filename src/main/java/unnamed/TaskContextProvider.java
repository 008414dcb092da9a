/*
 * Item provider rooted at the task context list that the transaction returns.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class TaskContextProvider extends AbstractItemProvider
{
	@Override
	protected Object getRootItem(Transaction transaction)
	{
		return TransactionHelper.getTaskContextList(transaction);
	}
}
