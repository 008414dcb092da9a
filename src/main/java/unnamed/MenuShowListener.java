package unnamed;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

class MenuShowListener implements IMenuListener {
	final NewItemDropDownAction owner;

	MenuShowListener(NewItemDropDownAction owner) {
		this.owner = owner;
	}

	public void menuAboutToShow(IMenuManager imanager) {
		// user pressed menu button, populate with menu items
		owner.populateMenu(imanager);
	}
}
