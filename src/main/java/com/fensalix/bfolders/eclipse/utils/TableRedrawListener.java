/*
 * Repaints its table on each event it receives, unless the table has already been disposed.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

class TableRedrawListener implements Listener {
	private final Table table;

	TableRedrawListener(Table table) {
		this.table = table;
	}

	public void handleEvent(Event event) {
		if (!table.isDisposed())
			table.redraw();
	}
}
