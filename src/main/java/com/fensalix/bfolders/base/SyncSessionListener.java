/*
 * Keeps the controller's busy flag in step with synchronization sessions: it is set when a session
 * starts, whether slave or not, and cleared when one finishes.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.DatabaseListenerAdapter;

/**
 * Listening for synchronization events
 */
class SyncSessionListener extends DatabaseListenerAdapter {
  final SyncController controller;
  SyncSessionListener(SyncController controller) {
    this.controller = controller;
  }
  
  public void syncSessionStarted(boolean isSlave) {
    controller.busy = true;
  }

  public void syncSessionFinished() {
    controller.busy = false;
  }

}
