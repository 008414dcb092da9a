package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActivateListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	ActivateListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.updatePreview();
	}
}
