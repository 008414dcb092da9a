/*
 * Forwards each mouse-button release on a watched control to the owning IconChooserDialog's
 * onIconClicked, passing the event unchanged.
 */
package unnamed;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class MouseClickListener extends MouseAdapter {
	final IconChooserDialog owner;

	MouseClickListener(IconChooserDialog dialog) {
		super();
		owner = dialog;
	}

	public void mouseUp(MouseEvent e) {
		owner.onIconClicked(e);
	}

}
