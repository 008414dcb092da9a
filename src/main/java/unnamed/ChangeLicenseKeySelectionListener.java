/*
 * Button listener that asks the LicenseDialog it was built with to enter a new license key when
 * selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ChangeLicenseKeySelectionListener extends SelectionAdapter {
	final LicenseDialog owner;

	ChangeLicenseKeySelectionListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.enterLicenseKey();
	}
}
