package unnamed;

import com.fensalix.bfolders.base.Listener2;

class NewItemCallback implements Listener2 {
	final EmptyTrashHandler owner;

	NewItemCallback(EmptyTrashHandler emptyTrashDialog) {
		owner = emptyTrashDialog;
	}

	@Override
	public void accept(Object arg) {
		EmptyTrashJob emptyTrashJob = new EmptyTrashJob();
		owner.controller.runCommand(emptyTrashJob, null);
	}
}
