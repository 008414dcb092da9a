/*
 * Callback for DateTimeComposite, given the combined date and time.
 */
package com.fensalix.bfolders.eclipse.utils;

import java.util.Calendar;
import java.util.EventListener;

public interface DateTimeChangeListener extends EventListener {
    void onDateTimeChanged(Calendar calendar);
}
