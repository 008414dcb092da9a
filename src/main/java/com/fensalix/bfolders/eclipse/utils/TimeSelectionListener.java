/*
 * Forwards each selection on a DateTimeComposite's time control to its fireDateTimeChanged, the
 * same path the date control uses.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TimeSelectionListener extends SelectionAdapter {
    final DateTimeComposite composite;

    TimeSelectionListener(DateTimeComposite composite) {
        this.composite = composite;
    }

    public void widgetSelected(SelectionEvent e) {
        composite.fireDateTimeChanged();
    }
}
