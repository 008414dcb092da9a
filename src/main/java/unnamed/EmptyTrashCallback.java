package unnamed;

import com.fensalix.bfolders.base.Listener2;

class EmptyTrashCallback implements Listener2 {
	final EmptyTrashHandler owner;

	EmptyTrashCallback(EmptyTrashHandler handler) {
		owner = handler;
	}

	@Override
	public void accept(Object arg) {
		EmptyTrashJob emptyTrashJob = new EmptyTrashJob();
		owner.controller.runCommand(emptyTrashJob, null);
	}
}
