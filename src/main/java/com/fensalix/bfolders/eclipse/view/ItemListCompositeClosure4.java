package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ItemListCompositeClosure4 implements DisposeListener {
	public void widgetDisposed(DisposeEvent e) {
		composite.onDispose();
	}
	final ItemListComposite composite;
	ItemListCompositeClosure4(ItemListComposite composite) {
		this.composite = composite;
	}
}
