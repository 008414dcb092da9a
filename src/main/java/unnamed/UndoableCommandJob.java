/*
 * Job that saves the owner's current location by loading a SaveOperation into the session. It then
 * posts a ResultRefresher to the UI thread, so the view updates after the save.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;

class UndoableCommandJob extends SafeProgressTask {

    private Contextual owner;

    UndoableCommandJob(Contextual owner) {
        this.owner = owner;
    }

    @Override
    protected void doRun(IProgressMonitor monitor) {
        SelectionState currentContext = owner.getContext().getCurrentLocation();
        SaveOperation save = new SaveOperation(currentContext, true, false);
        session.loadDocument(save, monitor, null);
        session.postToUi(new ResultRefresher(this));
    }

}
