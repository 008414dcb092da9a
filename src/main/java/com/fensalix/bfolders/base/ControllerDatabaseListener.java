/*
 * Turns local login into a ResumeTask and local logout into a PauseTask on the controller's UI
 * queue, and every write-lock release queues a ListRefresher. Remote login and logout, and sync
 * session starts, do nothing.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.DatabaseListenerAdapter;

class ControllerDatabaseListener extends DatabaseListenerAdapter {
    final BaseController controller;

    ControllerDatabaseListener(BaseController baseController) {
        controller = baseController;
    }

    public void loggedIn(boolean remote) {
        if (remote) {
            return;
        }
        controller.enqueueUi(new ResumeTask(this));
    }

    public void syncSessionStarted(boolean remote) {
    }

    public void writeLockUnlocked() {
        controller.enqueueUi(new ListRefresher(this));
    }

    public void loggedOut(boolean remote) {
        if (remote) {
            return;
        }
        controller.enqueueUi(new PauseTask(this));
    }
}
