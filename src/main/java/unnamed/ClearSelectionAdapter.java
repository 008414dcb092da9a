package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearSelectionAdapter extends SelectionAdapter {
	final PasswordGeneratorDialog target;

	ClearSelectionAdapter(PasswordGeneratorDialog passwordGeneratorDialog) {
		super();
		target = passwordGeneratorDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		target.updatePreview();
	}
}
