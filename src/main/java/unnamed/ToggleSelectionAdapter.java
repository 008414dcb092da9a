package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionAdapter extends SelectionAdapter {
	final PasswordGeneratorDialog target;

	ToggleSelectionAdapter(PasswordGeneratorDialog passwordGeneratorDialog) {
		super();
		target = passwordGeneratorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		target.updatePreview();
	}
}
