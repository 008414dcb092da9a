package com.fensalix.bfolders.base;

import unnamed.Navigator;

/**
 * Where an operation finds the current location.
 */
public interface AppContext {
	/**
	 * Returns the navigator that holds the current location.
	 */
	Navigator getSelectionProvider();
}
