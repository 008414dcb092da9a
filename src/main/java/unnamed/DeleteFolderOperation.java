/*
 * Deletes the current location in two steps: inside a transaction it checks the location may be
 * deleted, builds a confirmation text when it is a folder, and queues a UI task; execute then
 * either opens a confirmation dialog for a folder or opens a delete operation directly for any
 * other view.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class DeleteFolderOperation extends AbstractJob {
	/**
	 * Written by runInTransaction and read by execute; until runInTransaction has run past the
	 * deletion check they stay false and null.
	 */
	boolean isFolder;
	String confirmMessage = null;

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {
		SelectionState selection = session.getContext().getCurrentLocation();
		if (!DeleteFolderHandler.canDeleteFolder(selection, transaction)) {
			return;
		}
		
		isFolder = selection.getDataView() == ElementKind.FOLDER;
		if (isFolder) {
			DateFormats formats = SettingsBase.getInstance().getFormats();
			String describe = ItemDescriber.describe(selection.getFolder(), formats, transaction);
			// Any item in the folder selects the not-empty wording; the folder's description is
			// appended to whichever message is used.
			boolean notEmpty = transaction.getItems(selection.getFolder()).getSize() > 0;
			if (notEmpty) {
				confirmMessage = CMsg.getMessage("deleteCurrentFolderHandler.deleteMessageDialog.notEmptyFolderMessage") + describe;
			} else {
				confirmMessage = CMsg.getMessage("deleteCurrentFolderHandler.deleteMessageDialog.deleteMessage") + describe;
			}
		}
		session.enqueueUi(new ConfirmDeleteFolderTask(this));
	}

	final void execute() {
		if (isFolder) {
			session.openChoiceDialog(CMsg.getMessage("common.delete.name"), confirmMessage, new DeleteFolderCallback(this), null);
		} else {
			DeleteCurrentFolderOperation operation = new DeleteCurrentFolderOperation(false);
			session.openDocument(operation, null);
		}
	}
}
