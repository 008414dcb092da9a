/*
 * Selection listener that opens the sync help page through the workbench controller, no matter
 * which widget fired the event.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenSyncHelpListener extends SelectionAdapter {
	final SyncDialog owner;

	OpenSyncHelpListener(SyncDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		WorkbenchController.getInstance4().openUrl(
				"http://www.vendor.example/app/5/help/sync/");
	}	
}
