/*
 * Selection listener that refreshes the password generator dialog's preview whenever its widget is
 * selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LowerCaseListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	LowerCaseListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}
	public void widgetSelected(SelectionEvent e) {
		owner.updatePreview();
	}
}
