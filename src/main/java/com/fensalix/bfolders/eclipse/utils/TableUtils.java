package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;

/**
 * Table helpers.
 */
public class TableUtils {

	/** Repaints the table as the mouse moves, so the row under it is drawn highlighted */
	public static void setupTable(Table table) {
		TableRedrawListener listener = new TableRedrawListener(table);
		table.addListener(SWT.MouseMove, listener);
		// MouseExit also redraws so the highlight goes away when the pointer leaves the table.
		table.addListener(SWT.MouseExit, listener);
	}
}
