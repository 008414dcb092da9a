/*
 * Creates a task item in a folder from another item's note text: the first line becomes the task
 * title and anything after it becomes the task's own note.
 */
package unnamed;

import com.fensalix.db.Transaction;

/**
 * Base class for common operations among create task operations
 */
public abstract class AbstractCreateTask extends TransactionCommand {

	public AbstractCreateTask(String name) {
        super(name);
	}

	protected Object createTask(Object folder, Object note, Transaction transaction) {
		Object id = transaction.addItem(folder, TaskItemType.TASK_TYPE);
		String noteText = transaction.getPropertyAsText(note, "jlas:note");
		// With a break at index 8, characters 0 to 7 become the title and those after index 8 the
		// details; -1 makes the whole text the title and leaves details empty, so no note or note
		// mixin is added.
		int index = TextUtil.indexOfLineBreak(noteText);
		String title;
		String details;
		if (index > -1) {
			title = noteText.substring(0, index);
			details = noteText.substring(index + 1);
		} else {
			title = noteText;
			details = "";
		}
		transaction.setPropertyAsString(id, "jlas:title", title);
		if (details.length() > 0) {
			transaction.setPropertyAsString(id, "jlas:note", details);
			// Add note mixin
			transaction.addMixin(id, NoteMixinType.MIXIN_TYPE);
		}
		return id;
	}
}
