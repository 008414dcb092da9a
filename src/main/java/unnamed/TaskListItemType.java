/*
 * Describes task lists: a form with a single strong title field, the stored title as the item's
 * label, and a kind chosen from the list's contents. Only task items may be added.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

/**
 * The task list item type: a titled list of tasks.
 */
public class TaskListItemType extends ItemProperties {

	public static final String TYPE_NAME = "jla:TaskList";

	private static TaskListItemType instance;

	private FormDescriptor formDescriptor;

	private TaskListItemType() {
		AbstractEntry[] properties = { new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"),
				EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE, FieldEmphasis.STRONG) };
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("taskListItemType.taskList"), true,
				ItemKind.TASK_LIST_EMPTY, null, properties);
	}

	public static TaskListItemType getInstance() {
		if (instance == null) {
			instance = new TaskListItemType();
		}
		return instance;
	}

	@Override
	public String getName() {
		return TYPE_NAME;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object item, DateFormats formats) {
		return transaction.getPropertyAsText(item, TITLE_PROPERTY);
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return formDescriptor;
	}

	@Override
	void prepare(Transaction transaction, Object item) {
	}

	@Override
	public ItemKind getKind(Transaction transaction, Object item, DateFormats formats) {
		// A list with no children is TASK_LIST_EMPTY. Otherwise TaskListStatus decides: all tasks
		// complete, temporary completion included, gives TASK_LIST_COMPLETE; any incomplete task,
		// or children none of which are tasks, gives TASK_LIST_INCOMPLETE.
		ItemIterator it = transaction.getItems(item);
		if (!it.hasNext()) {
			return ItemKind.TASK_LIST_EMPTY;
		}
		return TaskListStatus.isComplete(transaction, item, formats) ? ItemKind.TASK_LIST_COMPLETE
				: ItemKind.TASK_LIST_INCOMPLETE;
	}

	@Override
	public boolean accepts(String type) {
		return TaskItemType.TASK_TYPE.equals(type);
	}
}
