package unnamed;

import com.fensalix.bfolders.base.Listener2;

class NewItemCallback2 implements Listener2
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
