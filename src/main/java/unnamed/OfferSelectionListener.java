/*
 * When the offer button is selected, asks the license dialog to activate the offer.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OfferSelectionListener extends SelectionAdapter {
	final LicenseDialog owner;

	OfferSelectionListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.activateOffer();
	}
}
