/*
 * Relays mouse enter and exit events to the owning IconChooserDialog. Hover events keep the
 * adapter's empty default.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;

class MouseHoverListener extends MouseTrackAdapter {
	final IconChooserDialog owner;

	MouseHoverListener(IconChooserDialog dialog) {
		super();
		owner = dialog;
	}

	public void mouseEnter(MouseEvent e) {
		owner.onIconEntered(e);
	}

	public void mouseExit(MouseEvent e) {
		owner.onIconExited(e);
	}

}
