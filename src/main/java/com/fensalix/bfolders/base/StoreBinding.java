package com.fensalix.bfolders.base;

import unnamed.BindingOptions;
import unnamed.BindingSource;
import unnamed.FilterOptions;

public class StoreBinding {
	BindingSource store;

	FilterOptions listener;

	BindingOptions view;

	String name;

	public StoreBinding(BindingSource store, BindingOptions view, String name) {
		this.store = store;
		this.view = view;
		this.name = name;
		this.listener = new FilterOptions();
		store.configure(listener);
	}
}
