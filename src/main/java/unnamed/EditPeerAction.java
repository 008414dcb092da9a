/*
 * Action labelled by the message cmd.edit.name that, when run, asks the owning sync dialog's sync
 * service to edit the selected peer.
 */
package unnamed;

import org.eclipse.jface.action.Action;

class EditPeerAction extends Action {
	
	public EditPeerAction(SyncDialog syncDialog) {
		super(Messages.getMessage("cmd.edit.name"));
		owner = syncDialog;
	}
	
	public void run() {
		owner.getSyncService().editSelectedPeer();
	}
	
	final SyncDialog owner;
}
