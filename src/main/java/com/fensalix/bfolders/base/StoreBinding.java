package com.fensalix.bfolders.base;

import unnamed.PropertyListener;
import unnamed.SidebarFilterPolicy;
import unnamed.FilterOptions;

public class StoreBinding {
	SidebarFilterPolicy store;

	FilterOptions listener;

	PropertyListener view;

	String name;

	public StoreBinding(SidebarFilterPolicy store, PropertyListener view, String name) {
		this.store = store;
		this.view = view;
		this.name = name;
		this.listener = new FilterOptions();
		store.configure(listener);
	}
}
