package unnamed;

import com.fensalix.bfolders.base.Listener2;

class EmptyTrashCallback implements Listener2 {
	final EmptyTrashHandler owner;

	EmptyTrashCallback(EmptyTrashHandler emptyTrashDialog) {
		owner = emptyTrashDialog;
	}

	@Override
	public void accept(Object arg) {
		EmptyTrashJob emptyTrashJob = new EmptyTrashJob();
		owner.controller.runCommand(emptyTrashJob, null);
	}
}
