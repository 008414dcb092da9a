/*
 * Command that opens the delete-completed-tasks operation. It is enabled through a task list
 * filter tied to this handler.
 */
package unnamed;

public class DeleteCompletedTasksHandler extends ActionBase 
{
	@Override
	public void execute(ExecutionTrigger contex) {
		controller.openDocument(new DeleteCompletedTasksOperation(), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new TaskListFilter(this);
	}
}
