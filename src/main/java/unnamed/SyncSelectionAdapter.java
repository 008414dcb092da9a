package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SyncSelectionAdapter extends SelectionAdapter {
	final SyncDialog owner;

	SyncSelectionAdapter(SyncDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.closeActiveDialog();
	}
}
