/*
 * Moves focus into the details panel whenever a tab is selected, by calling the panel's
 * focusFirstControl; default selection does nothing.
 */
package unnamed;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class TabSelectionListener implements SelectionListener {
	final TabbedDetailsPanel owner;

	TabSelectionListener(TabbedDetailsPanel tabbedDetailsPanel) {
		owner = tabbedDetailsPanel;
	}

	public void widgetSelected(SelectionEvent event) {
		owner.focusFirstControl( );
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}
}
