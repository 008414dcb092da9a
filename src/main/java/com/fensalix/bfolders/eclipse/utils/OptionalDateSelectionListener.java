/*
 * Fires a date change on the OptionalDateWidget whenever its date control reports a selection.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OptionalDateSelectionListener extends SelectionAdapter {
    final OptionalDateWidget composite;

    OptionalDateSelectionListener(OptionalDateWidget composite) {
        this.composite = composite;
    }

    public void widgetSelected(SelectionEvent e) {
        composite.fireDateChanged();
    }
}
