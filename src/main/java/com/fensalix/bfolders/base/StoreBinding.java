/*
 * Ties a policy, a property listener and a name together, and hands the policy a new FilterOptions
 * through configure at construction.
 */
package com.fensalix.bfolders.base;

import unnamed.PropertyListener;
import unnamed.EnablementPolicy;
import unnamed.FilterOptions;

public class StoreBinding {
	EnablementPolicy store;

	FilterOptions listener;

	PropertyListener view;

	String name;

	public StoreBinding(EnablementPolicy store, PropertyListener view, String name) {
		this.store = store;
		this.view = view;
		this.name = name;
		this.listener = new FilterOptions();
		store.configure(listener);
	}
}
