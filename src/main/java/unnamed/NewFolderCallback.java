/*
 * Takes the answer, cast to String, as the name of a new folder item. The item is created by a job
 * run through the owner's controller.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;
import com.fensalix.bfolders.messages.CMsg;

class NewFolderCallback implements AnswerListener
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
