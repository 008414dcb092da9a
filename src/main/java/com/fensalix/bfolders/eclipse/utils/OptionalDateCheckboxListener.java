/*
 * On each checkbox click, enables the date control only while the box is checked, then fires a
 * date change, which carries null once the box is cleared.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OptionalDateCheckboxListener extends SelectionAdapter {
    final OptionalDateWidget composite;

    OptionalDateCheckboxListener(OptionalDateWidget composite) {
        this.composite = composite;
    }

    public void widgetSelected(SelectionEvent e) {
        composite.dateTime.setEnabled(composite.checkbox.getSelection());
        composite.fireDateChanged();
    }
}
