/*
 * Calls the password generator dialog's updatePreview on each widget selection, ignoring the
 * event's details.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PreviewUpdateListener extends SelectionAdapter {
	final PasswordGeneratorDialog target;

	PreviewUpdateListener(PasswordGeneratorDialog passwordGeneratorDialog) {
		super();
		target = passwordGeneratorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		target.updatePreview();
	}
}
