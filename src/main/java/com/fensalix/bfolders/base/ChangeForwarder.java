package com.fensalix.bfolders.base;

import unnamed.Event2;
import unnamed.ItemListener;

/**
 * Passes the navigator's location changes to the bindings.
 */
class ChangeForwarder implements ItemListener {
	final BindingRegistry owner;

	ChangeForwarder(BindingRegistry owner) {
		this.owner = owner;
	}

	public void onItem(Event2 event) {
		BindingRegistry.dispatchStateChanged(owner, event);
	}
}
