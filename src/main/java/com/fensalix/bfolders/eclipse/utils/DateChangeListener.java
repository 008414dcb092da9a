/*
 * Callback for OptionalDateWidget, given the chosen date or null when unset.
 */
package com.fensalix.bfolders.eclipse.utils;

import java.util.Calendar;
import java.util.EventListener;

public interface DateChangeListener extends EventListener {
    void onDateChanged(Calendar calendar);
}
