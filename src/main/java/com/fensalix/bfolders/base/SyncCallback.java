package com.fensalix.bfolders.base;

class SyncCallback implements ChangeListener2 {
    final SyncController controller;

    SyncCallback(SyncController syncController) {
        controller = syncController;
    }

    @Override
    public void onChanged() {
        controller.updateServiceState();
    }
}
