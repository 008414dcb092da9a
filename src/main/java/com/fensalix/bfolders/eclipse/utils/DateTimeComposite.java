/*
 * Pairs a drop-down date control and a short time control in a two-column grid with no margins and
 * exposes them as one Calendar value. A selection in either control runs fireDateTimeChanged,
 * which reads the combined value once and passes it to each registered DateTimeChangeListener in
 * registration order.
 */
package com.fensalix.bfolders.eclipse.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

public class DateTimeComposite extends Composite {
    private DateTime date;
    private DateTime time;

    /**
     * Raw list of DateTimeChangeListener; duplicates are kept and each copy is called, and remove
     * drops only the first match.
     */
    List dateTimeChangeListeners = new ArrayList(2);

    public DateTimeComposite(Composite parent, int style) {
        super(parent, style);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);

        date = new DateTime(this, SWT.BORDER | SWT.DROP_DOWN);
        time = new DateTime(this, SWT.BORDER | SWT.DROP_DOWN | SWT.TIME | SWT.SHORT);

        time.addSelectionListener(new TimeSelectionListener(this));
        date.addSelectionListener(new DateSelectionListener(this));
    }

    public void setDateTime(Calendar value) {
        // Calendar.MONTH and the DateTime month are both zero-based, so the month passes through
        // unchanged; for example, March is 2 on both sides.
        date
                .setDate(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value
                        .get(Calendar.DATE));
        time.setTime(value.get(Calendar.HOUR_OF_DAY),
                value.get(Calendar.MINUTE), value.get(Calendar.SECOND));
    }

    public Calendar getDateTime() {
        // Starts from the current instant, so fields not set below, such as milliseconds, keep the
        // current clock's value.
        Calendar value = Calendar.getInstance();
        value.set(Calendar.YEAR, date.getYear());
        value.set(Calendar.MONTH, date.getMonth());
        value.set(Calendar.DATE, date.getDay());
        value.set(Calendar.HOUR_OF_DAY, time.getHours());
        value.set(Calendar.MINUTE, time.getMinutes());
        value.set(Calendar.SECOND, time.getSeconds());

        return value;
    }

    public void addDateTimeChangeListener(DateTimeChangeListener listener) {
        this.dateTimeChangeListeners.add(listener);
    }

    public void removeDateTimeChangeListener(DateTimeChangeListener listener) {
        this.dateTimeChangeListeners.remove(listener);
    }

    protected void fireDateTimeChanged() {
        // A single Calendar instance is shared by all listeners, so a listener that changes it
        // alters what later listeners see.
        Calendar dateTime = getDateTime();
        for (Iterator i = dateTimeChangeListeners.iterator(); i.hasNext();) {
            DateTimeChangeListener l = (DateTimeChangeListener) i.next();
            l.onDateTimeChanged(dateTime);
        }
    }
}
