package com.fensalix.bfolders.base;

class TimeoutSettingsListener implements ChangeListener2 {
    final BaseController controller;

    TimeoutSettingsListener(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void onChanged() {
        controller.sessionTimeouts.onSettingsChange();
    }
}
