package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

/**
 * Runs doInTransaction right away in the edit transaction it joins (it runs
 * from the form of the item being edited); the edit's Save commits what it
 * did and Cancel rolls it back, as with the item's own changes.
 */
public abstract class TaskContextBase implements Runnable {

	public void run() {
		try {
			Transaction transaction = BaseController.getDatabase().beginTransaction(LockingReason.UI_RENDERING, 700);
			try {
				// The transaction is ended in finally, so it ends even when doInTransaction
				// throws.
				doInTransaction(transaction);
			} finally {
				BaseController.getDatabase().endTransaction();
			}
		} catch (Exception e) {
			// Errors are reported, not rethrown, so run never throws to its caller.
			BaseController.getInstance().reportError(e);
		}
	}

	protected abstract void doInTransaction(Transaction transaction);
}
