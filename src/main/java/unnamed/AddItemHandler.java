package unnamed;

public class AddItemHandler extends ActionBase
{
	@Override
	public void execute(ValueHolder2 evt)
	{
		controller.runOperation(new UnscheduleTaskOperation(controller.getSelectionService().getSelection()), null);
	}

	@Override
	protected BindingSource createOperation()
	{
		return new JournalTypesFilter();
	}
}
