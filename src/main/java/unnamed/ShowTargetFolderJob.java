/*
 * Job that updates the owner's target folder picker inside a transaction: a null selection clears
 * its history, and otherwise the picker navigates to the selected element's source as a folder.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.view.Element;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class ShowTargetFolderJob extends AbstractJob {

	final TreeSelectionListener owner;
	private final Object selection;

	ShowTargetFolderJob(TreeSelectionListener listener2, Object selection) {
		owner = listener2;
		this.selection = selection;
	}
	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {
		// A non-null selection must be an Element, since it is cast to reach its source.
		if (selection == null) // a filter hid the picked folder
			owner.owner.targetFolderPicker.clearHistory();
		else
			owner.owner.targetFolderPicker.navigateTo(transaction, monitor, ElementKind.FOLDER, ((Element) selection).getSource(), null);
	}
}
