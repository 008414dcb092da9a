/*
 * When the widget it listens to is disposed, calls the composite's onDispose; it keeps no other
 * state.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ItemListDisposeListener implements DisposeListener {
	public void widgetDisposed(DisposeEvent e) {
		composite.onDispose();
	}
	final ItemListComposite composite;
	ItemListDisposeListener(ItemListComposite composite) {
		this.composite = composite;
	}
}
