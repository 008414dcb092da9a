/*
 * Command handler that creates a new item of type jla:TaskList.
 */
package unnamed;

public class NewTaskListHandler extends AbstractCreateNewItemHandler {

	@Override
	public String getItemType() {
		return "jla:TaskList";
	}
}
