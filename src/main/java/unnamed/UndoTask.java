/*
 * Asks the controller's operation history to undo within the undo context of the owner's owner,
 * and reports any ActionException through the controller.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

class UndoTask implements ProgressTask {
    final UndoRunnable owner;

    UndoTask(UndoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run(IProgressMonitor monitor) {
        try {
            if (false) {
                // lets the ActionException handler compile
                throw (ActionException) null;
            }

            // Both the controller and the undo context come from the UndoRunnable's own owner;
            // null is passed as the third argument.
            owner.owner.controller.getOperationHistory().undo(owner.owner.undoContext, monitor, null);

        } catch (ActionException e) {
            owner.owner.controller.reportError(e);
        }
    }

}
