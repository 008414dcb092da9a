package unnamed;

import com.fensalix.db.Transaction;

/**
 * A binding source whose value is worked out in a read transaction.
 */
abstract class BaseFilter implements SidebarFilterPolicy {

	protected abstract boolean execute(SyncOptions options, Transaction transaction);

	public boolean matches(SyncOptions options) {
		EvaluationTask task = new EvaluationTask(this, options);
		task.execute();
		return task.result;
	}
}
