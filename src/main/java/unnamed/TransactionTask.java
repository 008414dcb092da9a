/*
 * Callback interface: a single unit of work run against a given Transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

public interface TransactionTask {
	public void run(Transaction tx);
}
