package unnamed;

import org.eclipse.jface.action.Action;

class EditNameAction extends Action {
	
	public EditNameAction(SyncDialog syncDialog) {
		super(Messages.getMessage("cmd.edit.name"));
		owner = syncDialog;
	}
	
	public void run() {
		owner.getSyncService().editSelectedPeer();
	}
	
	final SyncDialog owner;
}
