/*
 * Asks for confirmation, then hands ConvertToTaskCallback the location captured when the command
 * ran, so the conversion acts on that location. Enablement comes from ConvertToTaskFilter.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Converts the selected notes to tasks after a confirmation.
 */
public class ConvertToTaskHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger evt)
	{
		SelectionState selection = controller.getSelectionService().getCurrentLocation();
		controller.showConfirmDialog(
			CMsg.getMessage("convertToTaskHandler.convertMessageDialog.title"),
			CMsg.getMessage("convertToTaskHandler.convertMessageDialog.message"),
			new ConvertToTaskCallback(this, selection), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new ConvertToTaskFilter(this);
	}
}
