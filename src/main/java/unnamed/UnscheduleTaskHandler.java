/*
 * Action that opens an UnscheduleTaskOperation for the current location, with enablement decided
 * by UnscheduleTaskFilter.
 */
package unnamed;

public class UnscheduleTaskHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger evt)
	{
		controller.openDocument(new UnscheduleTaskOperation(controller.getSelectionService().getCurrentLocation()), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new UnscheduleTaskFilter();
	}
}
