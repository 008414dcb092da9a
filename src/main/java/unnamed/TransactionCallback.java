package unnamed;

import com.fensalix.db.Transaction;

/**
 * Callback given a transaction to work in; process receives that transaction.
 */
public interface TransactionCallback {
	/**
	 * Process the provided transaction in a callback
	 * 
	 * @param transaction
	 *            The transaction
	 */
	void process(Transaction transaction);
}
