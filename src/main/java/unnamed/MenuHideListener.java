/*
 * When the drop-down menu closes, schedules a CloseMenuRunnable on the current SWT display 500 ms
 * later; showing the menu does nothing.
 */
package unnamed;

import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Display;

class MenuHideListener implements MenuListener {
	final NewItemDropDownAction owner;

	MenuHideListener(NewItemDropDownAction owner) {
		this.owner = owner;
	}

	public void menuShown(MenuEvent event) {
		// ignore
	}

	public void menuHidden(MenuEvent event) {
		// run later, after the menu has closed
		Display.getCurrent().timerExec(500, new CloseMenuRunnable(this));
	}
}
