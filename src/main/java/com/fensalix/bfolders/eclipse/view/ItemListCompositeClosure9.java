package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

class ItemListCompositeClosure9 implements Runnable {
	final ItemListComposite composite;
	private final StructuredSelection selection;
	ItemListCompositeClosure9(ItemListComposite composite, StructuredSelection selection) {
		this.composite = composite;
		this.selection = selection;
	}

	@Override
	public void run(){
		ISelection s = composite.viewer.getSelection();
		if ( selection.equals(s) ) {
			// the selection is already set
			return;
		}			
		composite.suppressSelection = true;
		try {
			composite.viewer.setSelection(selection, true);
		} finally {
			composite.suppressSelection = false;
		}
	}
}
