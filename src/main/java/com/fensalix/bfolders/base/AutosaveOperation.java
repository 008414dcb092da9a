/*
 * Background save of the controller's current location, started by startAutosave. It saves with
 * enforce off and posts an AutosaveMessageTask to the UI only when the location was being edited.
 * It reschedules itself when the database is locked.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.NotLoggedInException;

import unnamed.ProgressOperation;
import unnamed.SelectionState;

class AutosaveOperation extends ProgressOperation {
    final BaseController controller;

    AutosaveOperation(BaseController baseController, String description) {
        super(description);
        controller = baseController;
    }

    @Override
    protected void runOperation(IProgressMonitor monitor) {
        boolean isDocument;
        SelectionState loc = controller.model.getCurrentLocation();
        if (loc == null) {
            return;
        }
        // Read before saving, so the notice follows the state the save started from.
        isDocument = loc.isEditing();
        try {
            controller.saveInternal(monitor, false);
            if (isDocument) {
                controller.postToUi(new AutosaveMessageTask(this));
            }
        }
        catch (DatabaseLockedException e) {
            // Retries the whole save 2000 ms later; a NotLoggedInException ends the run with no
            // retry.
            scheduleAfter(BaseController.LOCK_RETRY_DELAY_MS);
        }
        catch (NotLoggedInException ex) {
        }
    }
}
