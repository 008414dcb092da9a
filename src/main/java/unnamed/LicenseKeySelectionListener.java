/*
 * When its widget is selected, asks the owning LicenseDialog to take a license key.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LicenseKeySelectionListener extends SelectionAdapter {
	final LicenseDialog owner;

	LicenseKeySelectionListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.enterLicenseKey();
	}
}
