/*
 * Sync dialog action, labeled with the delete command name, that removes the selected peer through
 * the dialog's sync service.
 */
package unnamed;

import org.eclipse.jface.action.Action;

/**
 * Delete selected item(s).
 */

class RemovePeerAction extends Action {
	final SyncDialog owner;

	public RemovePeerAction(SyncDialog owner){
		super(Messages.getMessage("cmd.delete.name"));
		this.owner = owner;
		
	}
	public void run() {
		owner.getSyncService().removeSelectedPeer();
	}
}
