package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class NewItemCallback implements AnswerListener {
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
