/*
 * Selection listener for the item type choice of the import settings dialog; it stores the first
 * selected name in the dialog and then rereads the preview with it.
 */
package unnamed;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class NameSelectionListener implements ISelectionChangedListener {
	
	NameSelectionListener(DsvImportSettingsDialog dsvImportSettingsDialog) {
		super();
		owner = dsvImportSettingsDialog;
	}
	
	public void selectionChanged(SelectionChangedEvent e) {
		IStructuredSelection selection = (IStructuredSelection) e.getSelection();
		owner.itemTypeName = (String) selection.getFirstElement();
		owner.readPreview();
	}

	final DsvImportSettingsDialog owner;
}
