/*
 * Labels Integer elements by applying the given format; for example, "%d s" with 30 gives "30 s".
 * The exception is Integer.MAX_VALUE, which shows the localized never message.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.jface.viewers.LabelProvider;

import unnamed.Messages;

public class FormatLabelProvider extends LabelProvider {
    private String format;

    public FormatLabelProvider(String format) {
        this.format = format;
    }

    public String getText(Object element) {
        Integer tmp = (Integer) element;
        int timeout = tmp.intValue();
        if (timeout == Integer.MAX_VALUE) {
            return Messages.getMessage("timeoutLabelProvider.never");
        }
        return String.format(format, timeout);
    }
}
