/*
 * Toolbar action that toggles a drop-down menu for creating new items. Each execute closes any
 * open menu; when already expanded it only clears the flag, otherwise it builds the menu items and
 * either runs the one command directly or opens a context menu below the tool item. The expanded
 * flag is reported as checked state through updateElement, and setExpanded refreshes the elements
 * of COMMAND_ID so that state is redrawn.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.common.CommandException;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.services.IServiceLocator;

public class NewItemDropDownAction extends ActionBase implements LabelledAction {
	/**
	 * True while the drop-down is treated as open; updateElement reports it as the checked state.
	 */
	boolean expanded;
	
	public static final String COMMAND_ID = "com.fensalix.bfolders.newItem";

	/**
	 * Returns early on an unchanged value, so refreshElements runs only when the flag actually
	 * flips.
	 */
	void setExpanded( boolean value ) {
    	if(expanded == value ) return;
    	expanded = value;

    	ICommandService commandService = (ICommandService) PlatformUI.getWorkbench().getService( ICommandService.class );
    	commandService.refreshElements(COMMAND_ID, null);
    }

	/**
	 * Handles a null or already disposed menu; in every case where a menu was set, the field ends
	 * null.
	 */
	final void closeMenu() {
		if(menu != null ) {
			if(!menu.isDisposed()) {
				menu.setVisible(false);
				menu.dispose();
			}
			menu = null;
		}
	}
	private Menu menu;

	/**
	 * Fills the given manager with a fresh list of items from NewItemMenuFactory, added in list
	 * order.
	 */
	void populateMenu(IMenuManager newMenuManager) {
	    List menuItems = NewItemMenuFactory.createMenuItems( PlatformUI.getWorkbench() );
	    for (Iterator i = menuItems.iterator(); i.hasNext();) {
			ContributionItem item = (ContributionItem) i.next();
			newMenuManager.add(item);
		}
    }
	
	@Override
	public void execute( ExecutionTrigger v ) {
		closeMenu();
    	// A press while expanded acts as a close: the menu was just disposed and the flag is
    	// cleared without reopening.
    	if( expanded ) {
    		setExpanded( false );
    		return;
    	}
 		setExpanded( true );
 		
 		IServiceLocator serviceLocator = PlatformUI.getWorkbench();
 		
 		List contributionItems = NewItemMenuFactory.createMenuItems( serviceLocator );
 		// With exactly one item that is a CommandContributionItem, its command runs directly with
 		// the triggering SWT event and no menu is shown; a CommandException is logged and expanded
 		// is reset either way.
 		if( contributionItems.size() == 1 && contributionItems.get( 0 ) instanceof CommandContributionItem ) {
 			CommandContributionItem item = (CommandContributionItem) contributionItems.get( 0 );
 			String id = item.getCommand().getId();
			item.dispose();
 			IHandlerService handlerService = (IHandlerService) serviceLocator.getService(IHandlerService.class);
			try {
				handlerService.executeCommand(id,  (Event) v.getValue());
			} catch (CommandException e) {
				Log.error( "Executing "  +  id, e);
			}
 			setExpanded(false);
 			return;
 		}
 		
		// the items above served only to count them
		for (Iterator i = contributionItems.iterator(); i.hasNext();) {
			((ContributionItem) i.next()).dispose();
		}
 		// The menu is created on the tool item's parent, gets MenuHideListener before it is shown,
 		// and is positioned below the tool item.
 		MenuManager newMenuManager = new MenuManager();

 		newMenuManager.addMenuListener(new MenuShowListener(this));
 		Event trigger = (Event) v.getValue();
		// v.getValue() must be an SWT Event whose widget is a ToolItem, or these casts throw
		// ClassCastException.
		ToolItem tb = (ToolItem) trigger.widget;
		menu = newMenuManager.createContextMenu(tb.getParent());
		menu.addMenuListener(new MenuHideListener(this));
		UiUtils.positionMenuBelow(menu, tb );
		menu.setVisible(true);
	
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new SelectionFilter( this);
	}

	@Override
	public void updateElement(ElementStateSink e ) {
		e.setChecked(expanded);
	}

}
