package unnamed;

public class UnscheduleTaskHandler extends ActionBase
{
	@Override
	public void execute(ValueHolder2 evt)
	{
		controller.openDocument(new UnscheduleTaskOperation(controller.getSelectionService().getCurrentLocation()), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new UnscheduleTaskFilter();
	}
}
