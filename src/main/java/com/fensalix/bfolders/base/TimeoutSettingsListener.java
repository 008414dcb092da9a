/*
 * Passes each settings change to the controller's sessionTimeouts, which must be non-null by the
 * first change.
 */
package com.fensalix.bfolders.base;

class TimeoutSettingsListener implements SettingsListener {
    final BaseController controller;

    TimeoutSettingsListener(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void onChanged() {
        controller.sessionTimeouts.onSettingsChange();
    }
}
