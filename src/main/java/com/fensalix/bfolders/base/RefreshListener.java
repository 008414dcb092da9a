package com.fensalix.bfolders.base;

/**
 * Re-evaluates the bindings when the selection model changes.
 */
class RefreshListener implements Callback {
	final BindingRegistry owner;

	RefreshListener(BindingRegistry owner) {
		this.owner = owner;
	}

	public void execute() {
		owner.onSelectionChanged();
	}
}
