/*
 * Sets the start date of the selected tasks to the beginning of today. doWork repeats the
 * canSchedule check inside its transaction, gathers the items whose primary type is the task type,
 * has the cache take snapshots of them, and then writes one shared calendar into each task's start
 * property.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Operation to set start date of an item
 */
public class ScheduleOperation extends TransactionCommand {
	private Calendar startTime;
	private SelectionState selection;

	public ScheduleOperation(SelectionState elements) {
		super(CMsg.getMessage("scheduleOperation.schedule"));
		selection = elements;
	}

	@Override
	protected void doWork(Transaction transaction, IProgressMonitor monitor) {

		if (!canSchedule(selection, transaction)) {
			return;
		}

		// Start today, without time of day
		startTime = Calendar.getInstance();
		ItemDescriber.clearTime(startTime);

		Object[] items = selection.getSelection();
		List tasks = new LinkedList();
		for (int i = 0; i < items.length; i++) {
			if (TaskItemType.TASK_TYPE.equals(transaction.getPrimaryType(items[i])))
				tasks.add(items[i]);
		}

		// Snapshots are taken before the loop below, so they hold each task's properties as they
		// were before scheduling.
		getCache().addSnapshotsFromList(tasks, transaction);

		// Set start property
		for (Iterator itr = tasks.iterator(); itr.hasNext();) {
			Object task = itr.next();
			transaction.setPropertyAsDate(task, TaskItemType.START_PROPERTY, startTime);
		}

	}

	/**
	 * Every check must pass for every item: one folder node, non-task, repeating, completed item,
	 * or item with a start date already rejects the whole selection. A null selection array fails,
	 * while an empty array passes and doWork then writes nothing.
	 */
	static boolean canSchedule(SelectionState selection, Transaction transaction) {
		if (selection == null || transaction == null) {
			return false;
		}

		// the data view must allow scheduling
		if (!selection.getDataView().allowsEditing()) {
			return false;
		}
		// there must be a selection
		if (selection.getSelection() == null) {
			return false;
		}

		// The cast expects the registry to return the TaskItemType for the task type name; the
		// instance is used only inside the loop.
		TaskItemType taskType = (TaskItemType) ExtensionRegistry.find(TaskItemType.TASK_TYPE);

		Object[] items = selection.getSelection();
		if (items.length == 0) {
			return true;
		}
		for (Object item : items) {
			if (item instanceof ContainerNode) {
				return false;
			}

			if (!"jla:Task".equals(transaction.getPrimaryType(item))) {
				return false;
			}

			// repeating tasks can't be scheduled
			if (taskType.getRepeat(transaction, item) != RecurrenceRule.NEVER) {
				return false;
			}

			// cant schedule completed tasks
			if (taskType.getStatus(transaction, item) == TaskStatus.COMPLETE) {
				return false;
			}

			if (transaction.getPropertyAsDate(item, "jla:start") != null) {
				return false;
			}
		}

		return true;
	}
}
