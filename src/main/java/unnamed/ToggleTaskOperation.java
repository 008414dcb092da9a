/*
 * Transaction command that flips one task item between completed and not completed.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class ToggleTaskOperation extends TransactionCommand {

	private Object item;

	public ToggleTaskOperation(Object item) {
		super(CMsg.getMessage("toggleTaskOperation.toggleTask")); //$NON-NLS-1$
		this.item = item;
	}

	@Override
	protected void doWork(Transaction t, IProgressMonitor m) {
		// Adds a snapshot of the item to the cache before the toggle changes it.
		getCache().addSnapshotsFromArray(new Object[] { item }, t);
		toggleTask(t, item);
	}

	/**
	 * Reads the current state with the user's date formats and writes the opposite, so a completed
	 * task becomes open and an open one completed; the same formats object serves both calls.
	 */
	protected void toggleTask(Transaction t, Object task) {
		TaskItemType type = TaskItemType.getInstance();
		DateFormats formats = SettingsBase.getInstance().getFormats();
		TaskState state = type.getTaskState(t, task, formats);
		type.setCompleted(t, task, !state.isCompleted(), formats);
	}

}
