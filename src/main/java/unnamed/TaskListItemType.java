package unnamed;

public class TaskListItemType extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:TaskList";
	}
}
