/*
 * Selection listener that opens an online page about character sets through the workbench
 * controller when its widget is selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CharsetHelpListener extends SelectionAdapter {
	final CharsetDialog owner;
	CharsetHelpListener(CharsetDialog owner) {
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent e) {
		WorkbenchController.getInstance4().openUrl("http://en.wikipedia.org/wiki/Charset");
	}
}
