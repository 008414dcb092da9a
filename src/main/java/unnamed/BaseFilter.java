package unnamed;

import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DatabaseLockedException;

/**
 * A binding source whose value is worked out in a read transaction.
 */
abstract class BaseFilter implements EnablementPolicy, Reevaluable {

	/**
	 * Set when an evaluation met the write lock. matches itself never clears it.
	 */
	private boolean pending;

	protected abstract boolean execute(BindingContext options, Transaction transaction);

	public boolean matches(BindingContext options) {
		EvaluationTask task = new EvaluationTask(this, options);
		try {
			task.execute();
		} catch (DatabaseLockedException e) {
			// evaluated again when the write lock is released
			setPending(true);
			// Reports false while the database is locked, rather than the real answer.
			return false;
		}
		return task.result;
	}

	public synchronized boolean isPending() {
		return pending;
	}

	public synchronized void setPending(boolean pending) {
		this.pending = pending;
	}
}
