package unnamed;

import com.fensalix.db.Transaction;

public class RootProvider extends AbstractItemProvider
{
	@Override
	protected Object getRootItem(Transaction transaction)
	{
		return TransactionHelper.getTaskContextList(transaction);
	}
}
