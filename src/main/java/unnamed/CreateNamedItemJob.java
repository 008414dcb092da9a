/*
 * Creates a folder called name inside the folder of the navigator's current location, read when
 * the job runs, not when it is built.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Adds a folder with the given name to the current folder.
 */
public class CreateNamedItemJob extends TransactionJob {

	private String name;
	private String label;

	public CreateNamedItemJob(String name, String label) {
		super(false);
		this.name = name;
		this.label = label;
	}

	@Override
	protected void execute(Transaction transaction, IProgressMonitor monitor) {
		// The monitor may be null; label only names the task shown in it.
		if (monitor != null)
			monitor.beginTask(label, 1);
		SelectionState location = BaseController.getInstance().getContext().getCurrentLocation();
		TransactionHelper.addFolder(location.getFolder(), name, transaction);
	}
}
