/*
 * Mirror of UncheckPrimaryListener: when both auto-fill check boxes are selected, it clears
 * autoFillAndSubmitButton and keeps autoFillButton checked.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class UncheckSecondaryListener extends SelectionAdapter {
	final LoginAidDialog owner;

	UncheckSecondaryListener(LoginAidDialog loginAidDialog) {
		super();
		owner = loginAidDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.autoFillButton.getSelection() && owner.autoFillAndSubmitButton.getSelection()) {
			owner.autoFillAndSubmitButton.setSelection(false);
		}
	}
}
