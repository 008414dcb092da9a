/*
 * Listens for navigator location changes and passes each event, unchanged, to the BindingRegistry
 * given at construction, through its static dispatchStateChanged.
 */
package com.fensalix.bfolders.base;

import unnamed.LocationChangeEvent;
import unnamed.LocationChangeListener;

/**
 * Passes the navigator's location changes to the bindings.
 */
class ChangeForwarder implements LocationChangeListener {
	final BindingRegistry owner;

	ChangeForwarder(BindingRegistry owner) {
		this.owner = owner;
	}

	public void onLocationChanged(LocationChangeEvent event) {
		BindingRegistry.dispatchStateChanged(owner, event);
	}
}
