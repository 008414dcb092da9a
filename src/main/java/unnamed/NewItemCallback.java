package unnamed;

import com.fensalix.bfolders.base.ItemCallback;

class NewItemCallback implements ItemCallback {
	final EmptyTrashHandler owner;

	NewItemCallback(EmptyTrashHandler emptyTrashDialog) {
		owner = emptyTrashDialog;
	}

	@Override
	public void accept(Object arg) {
		EmptyTrashJob emptyTrashJob = new EmptyTrashJob();
		owner.jobHost.runJob(emptyTrashJob, null);
	}
}
