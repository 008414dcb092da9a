/*
 * Re-lays out the table's parent and does nothing once the table is disposed, since SWT widgets
 * throw when used after disposal.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.widgets.Table;

class ItemListLayoutTask implements Runnable {
	final ItemListComposite composite;
	ItemListLayoutTask(ItemListComposite composite) {
		this.composite = composite;
	}

	@Override
	public void run(){
		final Table widget = composite.tableViewer.getTable();
		if ( !widget.isDisposed() ) {
			widget.getParent().layout();
		}
	}
}
