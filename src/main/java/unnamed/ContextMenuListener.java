/*
 * Rebuilds a context menu on each event, with open, about and quit items, and shows it on the
 * workbench window's shell. If filling the menu fails, the menu is hidden and the error goes to
 * the workbench controller.
 */
package unnamed;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;

class ContextMenuListener implements Listener {
		final MainWindowAdvisor owner;
		private final IWorkbenchWindow window;
		private MenuManager menuManager;

		ContextMenuListener( MainWindowAdvisor owner, IWorkbenchWindow window ) {
			this.owner = owner;
			this.window = window;
		}

		public void handleEvent( Event event ) {
			// the menu shown last time is hidden by now
			if ( menuManager != null ) menuManager.dispose();
			// A new manager per event keeps items from earlier events from piling up in the menu.
			menuManager = new MenuManager();
			Menu contextMenu = menuManager.createContextMenu( window.getShell() );

			try {
				menuManager.add( MenuItemFactory.createOpenItem() );
				menuManager.add( MenuItemFactory.createAboutItem() );
				menuManager.add( MenuItemFactory.createQuitItem() );

			    contextMenu.setVisible( true );
			}
			catch ( Exception e ) {
			    // Hiding the menu on failure keeps a partly filled menu off screen.
			    contextMenu.setVisible( false );
			    WorkbenchController.getInstance().reportError( e );
			}
		}
	}
