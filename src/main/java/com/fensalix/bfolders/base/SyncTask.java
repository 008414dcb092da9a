/*
 * Saves the database with enforce set, then starts the sync client on a new named thread, so the
 * operation ends without waiting for sync.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

import unnamed.ProgressOperation;

class SyncTask extends ProgressOperation {
    final SyncController syncController;

    SyncTask(SyncController syncController, String name) {
        super(name);
        this.syncController = syncController;
    }

    @Override
    protected void runOperation(IProgressMonitor monitor) {
        context.saveDatabase(monitor, true);
        new Thread(new SyncClientRunner(this), CMsg.getMessage("baseSyncController.syncClient")).start();
    }
}
