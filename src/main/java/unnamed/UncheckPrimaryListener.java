/*
 * Keeps the two auto-fill check boxes exclusive: whenever both end up selected, it clears
 * autoFillButton and leaves autoFillAndSubmitButton checked.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class UncheckPrimaryListener extends SelectionAdapter {
	final LoginAidDialog owner;

	UncheckPrimaryListener(LoginAidDialog loginAidDialog) {
		super();
		owner = loginAidDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.autoFillButton.getSelection() && owner.autoFillAndSubmitButton.getSelection()) {
			owner.autoFillButton.setSelection(false);
		}
	}
}
