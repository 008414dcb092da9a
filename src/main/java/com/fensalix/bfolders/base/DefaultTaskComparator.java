/*
 * Runs a TaskComparator built on the given date formats inside LockSafeComparator's lock handling.
 */
package com.fensalix.bfolders.base;

public class DefaultTaskComparator extends LockSafeComparator {

    public DefaultTaskComparator(DateFormats dateFormats) {
        super(new TaskComparator(dateFormats));
    }

}
