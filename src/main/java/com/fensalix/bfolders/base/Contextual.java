package com.fensalix.bfolders.base;

import unnamed.Navigator;

/**
 * Gives access to the navigator of the current location.
 */
public interface Contextual {

    /**
     * Returns the navigator of the location this object belongs to.
     */
    Navigator getContext();
}
