/*
 * Selection listener for the charset choice of the import settings dialog; it stores the chosen
 * Charset in the dialog and then rereads the preview.
 */
package unnamed;

import java.nio.charset.Charset;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ImportCharsetSelectionListener implements ISelectionChangedListener {
	
	ImportCharsetSelectionListener(DsvImportSettingsDialog dsvImportSettingsDialog) {
		super();
		owner = dsvImportSettingsDialog;
	}
	
	public void selectionChanged(SelectionChangedEvent e) {
		IStructuredSelection selection = (IStructuredSelection) e.getSelection();
		// The charset is set before readPreview so the preview is read with it; an empty selection
		// gives null from getFirstElement.
		owner.charset = (Charset) selection.getFirstElement();
		owner.readPreview();
	}

	final DsvImportSettingsDialog owner;
}
