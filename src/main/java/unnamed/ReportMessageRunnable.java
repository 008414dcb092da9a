/*
 * Shows the repair's collected text in the controller's warning dialog; the builder is read only
 * when run() is called, so anything appended before then appears.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Shows the problems the repair found.
 */
class ReportMessageRunnable implements Runnable
{
	final RepairDatabaseTask owner;
	private final StringBuilder message;

	ReportMessageRunnable(RepairDatabaseTask owner, StringBuilder message)
	{
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run()
	{
		owner.owner.controller.showDialog(CMsg.getMessage("repairDatabaseHandler.checkAndRepairDialog.title"), message.toString());
	}
}
