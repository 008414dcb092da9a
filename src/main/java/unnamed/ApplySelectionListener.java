package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplySelectionListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	ApplySelectionListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected( SelectionEvent e ) {
		owner.copyToClipboard();
	}
}
