/*
 * When its widget is selected, just closes the owning LicenseDialog without entering any key.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LimitedModeSelectionListener extends SelectionAdapter {
	final LicenseDialog owner;

	LimitedModeSelectionListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.close();
	}
}
