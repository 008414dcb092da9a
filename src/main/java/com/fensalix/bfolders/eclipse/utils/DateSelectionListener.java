/*
 * Forwards each selection on a DateTimeComposite's date control to its fireDateTimeChanged, so
 * listeners get the combined date and time.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DateSelectionListener extends SelectionAdapter {
    final DateTimeComposite composite;

    DateSelectionListener(DateTimeComposite composite) {
        this.composite = composite;
    }

    public void widgetSelected(SelectionEvent e) {
        composite.fireDateTimeChanged();
    }
}
