/*
 * Copies the first element of a viewer's structured selection into the owning dialog's
 * selectedCharset field, where the dialog can read the latest choice.
 */
package unnamed;

import java.nio.charset.Charset;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class CharsetSelectionListener implements ISelectionChangedListener {

	final CharsetDialog owner;

	CharsetSelectionListener(CharsetDialog owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection)event.getSelection();
		// An empty selection gives null from getFirstElement, which clears selectedCharset.
		owner.selectedCharset= (Charset)selection.getFirstElement();
	}
    
}
