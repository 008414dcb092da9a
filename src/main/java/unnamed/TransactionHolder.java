/*
 * Holds a transaction for subclasses between setTransaction and clearTransaction. It starts out
 * null.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class TransactionHolder {

    protected Transaction transaction;

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public void clearTransaction() {
        this.transaction = null;
    }
}
