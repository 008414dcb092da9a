/*
 * On any event, asks the workbench controller to activate the window. The event's details are
 * ignored.
 */
package unnamed;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class ToolbarListener implements Listener {
		final MainWindowAdvisor owner;

		ToolbarListener( MainWindowAdvisor owner ) {
			this.owner = owner;
		}

		public void handleEvent( Event event ) {
			WorkbenchController.getInstance4().activateWindow();
		}
	}
