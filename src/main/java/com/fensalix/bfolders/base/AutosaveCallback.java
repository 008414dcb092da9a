package com.fensalix.bfolders.base;

class AutosaveCallback implements ChangeListener2 {
    final BaseController controller;

    AutosaveCallback(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void onChanged() {
        controller.sessionTimeouts.onSettingsChange();
    }
}
