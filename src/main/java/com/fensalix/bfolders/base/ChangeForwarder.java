package com.fensalix.bfolders.base;

import unnamed.LocationChangeEvent;
import unnamed.ItemListener;

/**
 * Passes the navigator's location changes to the bindings.
 */
class ChangeForwarder implements ItemListener {
	final BindingRegistry owner;

	ChangeForwarder(BindingRegistry owner) {
		this.owner = owner;
	}

	public void onItem(LocationChangeEvent event) {
		BindingRegistry.dispatchStateChanged(owner, event);
	}
}
