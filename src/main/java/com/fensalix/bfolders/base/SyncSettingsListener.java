package com.fensalix.bfolders.base;

class SyncSettingsListener implements ChangeListener2 {
    final SyncController controller;

    SyncSettingsListener(SyncController syncController) {
        controller = syncController;
    }

    @Override
    public void onChanged() {
        controller.updateServiceState();
    }
}
