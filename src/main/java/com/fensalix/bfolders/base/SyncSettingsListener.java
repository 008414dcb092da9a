/*
 * Refreshes the sync controller's service state on every settings change.
 */
package com.fensalix.bfolders.base;

class SyncSettingsListener implements SettingsListener {
    final SyncController controller;

    SyncSettingsListener(SyncController syncController) {
        controller = syncController;
    }

    @Override
    public void onChanged() {
        controller.updateServiceState();
    }
}
