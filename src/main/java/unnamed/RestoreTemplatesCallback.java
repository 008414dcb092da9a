/*
 * Ignores the answer value and runs a restore templates job, built with this callback, through the
 * owning action's controller.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class RestoreTemplatesCallback implements AnswerListener
{
  final RestoreTemplatesAction owner;
  
	RestoreTemplatesCallback(RestoreTemplatesAction owner) {
		this.owner = owner;
	}
	
	@Override
	public void accept(Object value) {
		RestoreTemplatesJob job = new RestoreTemplatesJob(this,false);
		owner.controller.runCommand(job, null);
	}
	
}
