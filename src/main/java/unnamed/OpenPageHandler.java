package unnamed;

public class OpenPageHandler extends ActionBase 
{
	@Override
	public void execute(ValueHolder2 contex) {
		controller.runCommand(new DeleteCompletedTasksOperation(), null);
	}

	@Override
	protected SidebarFilterPolicy createFilterPolicy() {
		return new PageFilter(this);
	}
}
