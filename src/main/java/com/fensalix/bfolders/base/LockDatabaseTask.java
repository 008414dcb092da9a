/*
 * Background operation that saves with enforce set, then logs the database out with a 700 ms wait.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.NotLoggedInException;

import unnamed.ProgressOperation;

class LockDatabaseTask extends ProgressOperation {
    final BaseController controller;

    LockDatabaseTask(BaseController baseController, String description) {
        super(description);
        controller = baseController;
    }

    @Override
    protected void runOperation(IProgressMonitor monitor) {
        try {
            controller.saveDatabase(monitor, true);
            BaseController.database.logOut(BaseController.TRANSACTION_TIMEOUT_MS);
        }
        catch (DatabaseLockedException e) {
            // A lock retries the whole task after 2000 ms, save included; a NotLoggedInException
            // ends it with no retry.
            scheduleAfter(BaseController.LOCK_RETRY_DELAY_MS);
        }
        catch (NotLoggedInException e) {
        }
    }
}
