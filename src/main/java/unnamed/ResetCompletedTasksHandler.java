package unnamed;

/**
 * Resets the completed, non-repeating tasks of the current task list.
 */
public class ResetCompletedTasksHandler extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger context) {
		// No location is passed; the enable filter limits this to task lists.
		controller.openDocument(new ResetTasksOperation(), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new ResetCompletedTasksFilter(this);
	}
}
