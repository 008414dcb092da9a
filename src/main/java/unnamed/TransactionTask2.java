package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

interface TransactionTask2
{
	public void perform(Transaction tran, IProgressMonitor monitor);
}
