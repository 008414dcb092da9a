package unnamed;

/**
 * Schedules the selected task: its start date becomes today.
 */
public class ScheduleTaskHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger evt)
	{
		// Uses the location current when the command runs.
		controller.openDocument(new ScheduleOperation(controller.getSelectionService().getCurrentLocation()), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new ScheduleTaskFilter();
	}
}
