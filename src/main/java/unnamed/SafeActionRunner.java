package unnamed;

import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import org.eclipse.jface.util.SafeRunnable;

class SafeActionRunner extends SafeRunnable {
	final BinderSelectionListener owner;
	private final Object argument;

	SafeActionRunner(BinderSelectionListener action, Object argument) {
		this.owner = action;
		this.argument = argument;
	}

	// Writes into the edit transaction, as the form's text fields do; the edit's Save commits it
	@Override
	public void run() {
		Transaction transaction = WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
		// The finally block ends the transaction even when the commit task throws; SafeRunnable
		// then handles the exception.
		try {
			new TemplateCommitTask(this, this.argument).run(transaction);
		} finally {
			WorkbenchController.getDatabase().endTransaction();
		}
	}
}
