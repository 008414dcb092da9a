/*
 * Background job that starts in-place editing of the folder currently shown. It captures the
 * navigator when built. Inside a transaction it moves to the parent location and refuses the edit
 * when there is no parent or the parent's view is virtual. Otherwise it posts a BeginEditTask to
 * the UI thread, with the folder selected in its parent.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class EditCurrentFolderTask extends AbstractJob {

    Navigator currentSelection;

    final EditFolderHandler owner;

    EditCurrentFolderTask(EditFolderHandler owner) {
        this.owner = owner;
        // The navigator is captured when the job is created, not when it runs.
        this.currentSelection = this.owner.context.getContext();
    }

    @Override
    protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {
        SelectionState state = this.currentSelection.getCurrentLocation();

        // Nothing is shown, so there is nothing to edit.
        if (state == null)
            return;

        Object item = state.getFolder();

        // Can't edit root.
        SelectionState parent = this.currentSelection
                .goToParent(transaction, monitor);

        if (parent == null || parent.getDataView().isVirtual()) {
            throw new ItemException(
                    CMsg.getMessage("editCurrentFolderHandler.cannotEdit"));
        }

        // Selects the former current folder within its parent, so the editor opens on that folder.
        SelectionState parentEdit = this.currentSelection.selectItem(parent,
                item);
        session.postToUi(new BeginEditTask(this, parentEdit));
    }

}
