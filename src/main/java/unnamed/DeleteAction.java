package unnamed;

import org.eclipse.jface.action.Action;

/**
 * Delete selected item(s).
 */

class DeleteAction extends Action {
	final SyncDialog owner;

	public DeleteAction(SyncDialog owner){
		super(Messages.getMessage("cmd.delete.name"));
		this.owner = owner;
		
	}
	public void run() {
		owner.getSyncService().removeSelectedPeer();
	}
}
