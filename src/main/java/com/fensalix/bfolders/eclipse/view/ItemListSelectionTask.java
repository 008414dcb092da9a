/*
 * Applies a selection to the table viewer and reveals it, keeping the composite's suppressEvents
 * flag raised for the duration. A finally block resets the flag even if setting the selection
 * throws, and a current selection equal to the new one is left untouched.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

class ItemListSelectionTask implements Runnable {
	final ItemListComposite composite;
	private final StructuredSelection selection;
	ItemListSelectionTask(ItemListComposite composite, StructuredSelection selection) {
		this.composite = composite;
		this.selection = selection;
	}

	@Override
	public void run(){
		ISelection s = composite.tableViewer.getSelection();
		if ( selection.equals(s) ) {
			// the selection is already set
			return;
		}			
		composite.suppressEvents = true;
		try {
			composite.tableViewer.setSelection(selection, true);
		} finally {
			composite.suppressEvents = false;
		}
	}
}
