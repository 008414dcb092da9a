package unnamed;

import com.fensalix.bfolders.base.Listener2;
import com.fensalix.bfolders.messages.CMsg;

class NewFolderCallback implements Listener2
{
	final AbstractCreateNewItemHandler owner;

	NewFolderCallback(AbstractCreateNewItemHandler owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object value) {
		CreateNamedItemJob job = new CreateNamedItemJob((String)value, CMsg.getMessage("abstractCreateNewItemHandler.newFolder"));
		owner.controller.runCommand(job, null);
	}
}
