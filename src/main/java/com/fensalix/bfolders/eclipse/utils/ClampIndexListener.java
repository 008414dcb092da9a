package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Clamps a negative item index in the event to zero.
 */
class ClampIndexListener implements Listener {
    /**
     * Listeners run in registration order, so only those added after this one see the clamped
     * index.
     */
    public void handleEvent(Event evt) {
        if (evt.index < 0) {
            evt.index = 0;
        }
    }
}
