/*
 * Selection listener that asks the password generator dialog to copy to the clipboard whenever its
 * widget is selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CopyGeneratedPasswordListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	CopyGeneratedPasswordListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected( SelectionEvent e ) {
		owner.copyToClipboard();
	}
}
