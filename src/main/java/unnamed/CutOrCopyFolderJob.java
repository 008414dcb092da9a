/*
 * Job that marks a folder as cut or copied in the session's selection model.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class CutOrCopyFolderJob extends AbstractJob {

	final CutFolderHandler sync;
	private final SelectionState item;

	CutOrCopyFolderJob(CutFolderHandler opfolsynop, SelectionState item2) {
		sync = opfolsynop;
		item = item2;
	}
	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {

		// Nothing is stored unless canCutOrCopy still accepts the item inside this job's
		// transaction.
		if(!sync.canCutOrCopy(item, transaction)) {
			return;
		}
		// The folder goes in as a one-element array together with the handler's isCut flag.
		session.getSelectionModel().setValues(new Object[] {item.getFolder()}, sync.isCut());
	}

}
