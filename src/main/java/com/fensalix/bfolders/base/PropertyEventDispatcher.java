package com.fensalix.bfolders.base;

import com.fensalix.db.PropertyChangedEvent;

/**
 * After the write lock is released: dispatches the property changes held back
 * and re-evaluates the expressions that were pending.
 */
class PropertyEventDispatcher implements Runnable {
	final BindingDatabaseListener owner;

	PropertyEventDispatcher(BindingDatabaseListener owner) {
		this.owner = owner;
	}

	public void run() {
		PropertyChangedEvent event;
		// Drains until empty, so events added during the loop are sent too.
		while ((event = (PropertyChangedEvent) owner.pendingEvents.poll()) != null) {
			BindingRegistry.dispatchPropertyChanged(owner.owner, event);
		}
		// Runs only after every held event is dispatched.
		owner.owner.reevaluateExpressions();
	}
}
