/*
 * Selection listener that has the password generator dialog recompute its preview each time its
 * widget is selected; the event itself is ignored.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LengthListener extends SelectionAdapter {
	final PasswordGeneratorDialog target;

	LengthListener(PasswordGeneratorDialog passwordGeneratorDialog) {
		super();
		target = passwordGeneratorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		target.updatePreview();
	}
}
