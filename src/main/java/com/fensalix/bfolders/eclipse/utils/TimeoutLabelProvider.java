/*
 * Turns a timeout in seconds into a localized label, picking seconds, one minute, minutes, one
 * hour or hours by range, with Integer.MAX_VALUE shown as never.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.jface.viewers.LabelProvider;

import unnamed.Messages;

public class TimeoutLabelProvider extends LabelProvider {
    public String getText(Object element) {
        int timeout = ((Integer) element).intValue();
        if (timeout == Integer.MAX_VALUE) {
            return Messages.getMessage("timeoutLabelProvider.never");
        }
        if (timeout < 60) {
            return "" + timeout
                    + Messages.getMessage("timeoutLabelProvider.seconds");
        }
        if (timeout == 60) {
            return Messages.getMessage("timeoutLabelProvider.minute");
        }
        if (timeout == 60 * 60) {
            return Messages.getMessage("timeoutLabelProvider.hour");
        }
        // Whole hours by integer division; for example, 28800 gives 8 and 5400 gives 1.
        if (timeout > 60 * 60) {
            return "" + timeout / (60 * 60)
                    + Messages.getMessage("timeoutLabelProvider.hours");
        }
        // Reached for 61 to 3599 seconds; for example, 120 gives 2 and 90 gives 1.
        return "" + timeout / (60)
                + Messages.getMessage("timeoutLabelProvider.minutes");
    }
}
