/*
 * Shows the controller's warning dialog with the check-and-repair title and the fixed message that
 * no problems were found.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Tells that the repair found no problems.
 */
class ReportOkRunnable implements Runnable
{
	final RepairDatabaseTask owner;

	ReportOkRunnable(RepairDatabaseTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.controller.showDialog(CMsg.getMessage("repairDatabaseHandler.checkAndRepairDialog.title"),
				CMsg.getMessage("repairDatabaseHandler.reportMessageDialog.noProblemsFoundMessage"));
	}
}
