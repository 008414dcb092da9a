/*
 * Selection listener that tells its LoginSavePromptDialog owner to save its setting whenever the
 * attached widget is selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectionHandler extends SelectionAdapter {
	final LoginSavePromptDialog owner;

	SelectionHandler(LoginSavePromptDialog owner){
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.saveSetting();
	}
}
