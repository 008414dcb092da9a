package com.fensalix.bfolders.base;

public class DefaultController extends LockSafeComparator {

    public DefaultController(DateFormats dateFormats) {
        super(new TaskComparator(dateFormats));
    }

}
