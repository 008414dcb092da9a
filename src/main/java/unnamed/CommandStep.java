/*
 * One unit of work performed inside a transaction, reporting progress to a monitor.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

interface CommandStep
{
	public void perform(Transaction tran, IProgressMonitor monitor);
}
