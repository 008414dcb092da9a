/*
 * On execute it captures the current location and asks the user to confirm the conversion; the
 * captured selection goes to ConvertToTaskListCallback, and ConvertToTaskListFilter decides
 * enablement.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class ConvertToTaskListHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger evt)
	{
		SelectionState selection = controller.getSelectionService().getCurrentLocation();
		controller.showConfirmDialog(
			CMsg.getMessage("convertToTaskListHandler.convertMessageDialog.title"),
			CMsg.getMessage("convertToTaskListHandler.convertMessageDialog.message"),
			new ConvertToTaskListCallback(this, selection), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new ConvertToTaskListFilter(this);
	}
}
