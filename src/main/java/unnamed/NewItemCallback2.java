package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class NewItemCallback2 implements AnswerListener
{
  final RestoreTemplatesAction owner;
  
	NewItemCallback2(RestoreTemplatesAction owner) {
		this.owner = owner;
	}
	
	@Override
	public void accept(Object value) {
		NewItemJob job = new NewItemJob(this,false);
		owner.controller.runCommand(job, null);
	}
	
}
