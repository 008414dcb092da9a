/*
 * Before a context menu opens on a control, gives that control keyboard focus if it does not
 * already hold it.
 */
package unnamed;

import org.eclipse.swt.events.MenuDetectEvent;
import org.eclipse.swt.events.MenuDetectListener;
import org.eclipse.swt.widgets.Control;

class FocusOnMenuDetectListener implements MenuDetectListener {
	final TabbedDetailsPanel owner;

	FocusOnMenuDetectListener(TabbedDetailsPanel tabbedDetailsPanel) {
		owner = tabbedDetailsPanel;
	}

	public void menuDetected(MenuDetectEvent event) {
		if( event.widget instanceof Control ) {
			// Widgets that are not Controls are left alone, and forceFocus is skipped when the
			// display's focus control is already this widget.
			if( event.widget.getDisplay().getFocusControl() != event.widget )
				((Control)event.widget).forceFocus();
		}
	}
}
