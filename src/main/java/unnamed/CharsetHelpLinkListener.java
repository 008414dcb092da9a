/*
 * When the link is selected, asks the workbench controller to open a fixed web page that explains
 * character sets.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CharsetHelpLinkListener extends SelectionAdapter {
	CharsetHelpLinkListener(DsvImportSettingsDialog dsvImportSettingsDialog1) {
		super();
		owner = dsvImportSettingsDialog1;
	}
	
	public void widgetSelected(SelectionEvent e) {
		WorkbenchController.getInstance4().openUrl("http://en.wikipedia.org/wiki/Charset"); //$NON-NLS-1$
	}

	final DsvImportSettingsDialog owner;
}
