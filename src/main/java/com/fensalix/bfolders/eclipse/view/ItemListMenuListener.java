/*
 * Rebuilds the new-item submenu each time the context menu is about to open, filling it with the
 * items the factory creates for the workbench site.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPartSite;

import unnamed.NewItemMenuFactory;

class ItemListMenuListener implements IMenuListener {
	public void menuAboutToShow(IMenuManager mgr) {
		IMenuManager newItemMenu = (IMenuManager) mgr.find("newID");
		// Clearing first keeps entries from a previous opening from piling up.
		newItemMenu.removeAll();
		
		List items = NewItemMenuFactory.createMenuItems(site); 
		for ( Iterator i = items.iterator(); i.hasNext(); ){
			ContributionItem item = (ContributionItem) i.next(); 
			newItemMenu.add(item);
		}
		// Refreshes the menu so the replaced entries appear.
		mgr.update();
	}
	final ItemListComposite composite;
	private final IWorkbenchPartSite site;
	ItemListMenuListener(ItemListComposite composite, IWorkbenchPartSite site) {
		this.composite = composite;
		this.site = site;
	}
}
