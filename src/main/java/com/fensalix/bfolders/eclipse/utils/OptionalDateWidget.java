/*
 * Lets the user give a date or leave it unset: a checkbox beside a drop-down date control decides
 * whether getDate returns a Calendar or null. setDate mirrors this, with null clearing the box and
 * disabling the control. Checkbox clicks and date selections both end in fireDateChanged, which
 * passes the current getDate result to each DateChangeListener.
 */
package com.fensalix.bfolders.eclipse.utils;

import com.fensalix.bfolders.base.ItemDescriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

public class OptionalDateWidget extends Composite {
    DateTime dateTime;
    Button checkbox;
    List dateChangeListeners = new ArrayList(2);
    /**
     * Chooses whether getDate passes its result through ItemDescriber.toUtc or toLocal.
     */
    private boolean utc;

    public OptionalDateWidget(Composite parent, int style, boolean utc) {
        super(parent, style);
        this.utc = utc;
        GridLayout layout = new GridLayout(2, false);
        setLayout(layout);
        checkbox = new Button(this, SWT.CHECK);
        checkbox.addSelectionListener(new OptionalDateCheckboxListener(this));

        // The control is created enabled while the checkbox starts unchecked; a setDate call or a
        // checkbox click brings the two in line.
        dateTime = new DateTime(this, SWT.BORDER | SWT.DROP_DOWN);
        dateTime.addSelectionListener(new OptionalDateSelectionListener(this));
    }

    public void setDate(Calendar value) {
        if (value == null) {
            // The date control keeps the date it last held; only the checkbox marks it as unset.
            checkbox.setSelection(false);
            dateTime.setEnabled(false);
            return;
        } else {
            checkbox.setSelection(true);
            dateTime
                    .setDate(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value
                            .get(Calendar.DATE));
            dateTime.setEnabled(true);
        }
    }

    public Calendar getDate() {
        if (checkbox.getSelection()) {
            // Hour, minute, second and millisecond keep the current time's values, since only
            // year, month and day are set.
            Calendar value = Calendar.getInstance();
            value.set(Calendar.YEAR, dateTime.getYear());
            value.set(Calendar.MONTH, dateTime.getMonth());
            value.set(Calendar.DATE, dateTime.getDay());
            if (utc) {
                ItemDescriber.toUtc(value);
            } else {
                ItemDescriber.toLocal(value);
            }

            return value;
        }
        return null;
    }

    public void addDateChangeListener(DateChangeListener listener) {
        this.dateChangeListeners.add(listener);
    }

    public void removeDateChangeListener(DateChangeListener listener) {
        this.dateChangeListeners.remove(listener);
    }

    protected void fireDateChanged() {
        // May be null, so listeners must accept a null date.
        Calendar date = getDate();
        for (Iterator i = dateChangeListeners.iterator(); i.hasNext();) {
            DateChangeListener l = (DateChangeListener) i.next();
            l.onDateChanged(date);
        }
    }
}
