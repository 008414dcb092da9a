/*
 * Database check-and-repair command: it is active only while the database is logged in locally.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class CheckRepairHandler extends AbstractDatabaseHandler
{
	@Override
	public boolean isActive()
	{
		return BaseController.getDatabase().isLoggedInLocally();
	}
	
	@Override
	public void execute(ExecutionTrigger contex) {
		// Before anything runs, the user is asked to confirm in a choice dialog. The TaskRunner
		// built on this handler is the listener passed for the answer.
		controller.openChoiceDialog(CMsg.getMessage("repairDatabaseHandler.checkAndRepairDialog.title"), 
			CMsg.getMessage("repairDatabaseHandler.checkAndRepairDialog.message"), new TaskRunner(this),null);
	}	
}
