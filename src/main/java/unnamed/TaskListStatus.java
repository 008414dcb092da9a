package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

/**
 * Completion of a task list: complete when it holds tasks and all of them are complete.
 */
public class TaskListStatus {

	public static boolean isComplete(Transaction transaction, Object taskList, DateFormats formats) {
		TaskItemType taskType = TaskItemType.getInstance();
		boolean hasTasks = false;
		ItemIterator it = transaction.getItems(taskList);
		while (it.hasNext()) {
			Object item = it.nextItem();
			// Children that are not tasks do not affect completion.
			if (!TaskItemType.TASK_TYPE.equals(transaction.getPrimaryType(item))) {
				continue;
			}
			if (!taskType.getTaskState(transaction, item, formats).isComplete()) {
				// Stops at the first task that is not complete.
				return false;
			}
			hasTasks = true;
		}
		// A list with no tasks is never complete.
		return hasTasks;
	}
}
