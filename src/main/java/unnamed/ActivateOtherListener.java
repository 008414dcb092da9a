package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActivateOtherListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	ActivateOtherListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.updatePreview();
	}
}
