package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

/**
 * Runs doInTransaction in a write transaction right away; while an item is
 * being edited it joins the edit transaction.
 */
public abstract class TaskContextBase implements Runnable {

	public void run() {
		try {
			Transaction transaction = BaseController.getDatabase().beginTransaction(LockingReason.UI_RENDERING, 700);
			try {
				doInTransaction(transaction);
				transaction.commit(null, CMsg.getMessage("op.commit.descr"));
			} finally {
				BaseController.getDatabase().endTransaction();
			}
		} catch (Exception e) {
			BaseController.getInstance().reportError(e);
		}
	}

	protected abstract void doInTransaction(Transaction transaction);
}
