/*
 * Selection adapter bound to the password generator dialog; each selection on its widget triggers
 * the dialog's updatePreview and nothing else.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshSelectionAdapter extends SelectionAdapter {
	final PasswordGeneratorDialog target;

	RefreshSelectionAdapter(PasswordGeneratorDialog passwordGeneratorDialog) {
		super();
		target = passwordGeneratorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		target.updatePreview();
	}
}
