package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActivateAltListener extends SelectionAdapter {
	final PasswordGeneratorDialog owner;

	ActivateAltListener(PasswordGeneratorDialog owner) {
		this.owner = owner;
	}
	public void widgetSelected(SelectionEvent e) {
		owner.updatePreview();
	}
}
