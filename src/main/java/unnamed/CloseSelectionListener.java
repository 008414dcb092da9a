/*
 * Button listener that closes the LicenseDialog it was given at construction when the button is
 * selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CloseSelectionListener extends SelectionAdapter {
	final LicenseDialog owner;

	CloseSelectionListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.close();
	}
}
