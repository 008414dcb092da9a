/*
 * Selection listener that closes the owner dialog's active dialog whenever its widget is selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CloseButtonListener extends SelectionAdapter {
	final SyncDialog owner;

	CloseButtonListener(SyncDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.closeActiveDialog();
	}
}
