/*
 * Checks how TaskItemType derives a task's state from its start and due dates and its completion,
 * how completing a repeating task moves its dates, and when a task list counts as complete. Dates
 * come from day, which shifts the current date and time by whole days.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.UniqueID;

import java.util.Calendar;

import org.junit.Test;

// Task state from dates and completion, repetition, and task list completion.
public class TaskRulesTest extends TaskOperationsTestBase {

	TaskItemType type = TaskItemType.getInstance();
	DateFormats formats = SettingsBase.getInstance().getFormats();

	/**
	 * The time of day is kept. For example, day(-2) is two days back at this same moment.
	 */
	static Calendar day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	TaskState state(Object task) {
		return type.getTaskState(tx, task, formats);
	}

	@Test
	public void stateFollowsDatesAndCompletion() {
		Object task = task(folders, "Report");
		assertEquals(TaskState.DORMANT, state(task));
		// The start date alone decides between DORMANT and STARTED. Once a due date is set it
		// decides instead: today gives DUE_TODAY and yesterday OVERDUE.
		tx.setPropertyAsDate(task, TaskItemType.START_PROPERTY, day(1));
		assertEquals(TaskState.DORMANT, state(task));
		tx.setPropertyAsDate(task, TaskItemType.START_PROPERTY, day(0));
		assertEquals(TaskState.STARTED, state(task));
		tx.setPropertyAsDate(task, TaskItemType.DUE_PROPERTY, day(0));
		assertEquals(TaskState.DUE_TODAY, state(task));
		tx.setPropertyAsDate(task, TaskItemType.DUE_PROPERTY, day(-1));
		assertEquals(TaskState.OVERDUE, state(task));
		assertTrue(state(task).isActive());

		// toggling, as the default action on a task does
		run(new ToggleTaskOperation(task));
		assertEquals(TaskState.COMPLETE, state(task));
		assertTrue(state(task).isCompleted());
		assertFalse(state(task).isActive());
		// Toggling back gives OVERDUE again, so completing the task kept its dates.
		run(new ToggleTaskOperation(task));
		assertEquals(TaskState.OVERDUE, state(task));
	}

	@Test
	public void completingRepeatingTaskMovesItsDates() {
		Object task = task(folders, "Backup");
		type.setRepeat(tx, task, RecurrenceRule.EVERY_WEEK);
		Calendar due = day(0);
		Calendar start = day(-2);
		tx.setPropertyAsDate(task, TaskItemType.DUE_PROPERTY, due);
		tx.setPropertyAsDate(task, TaskItemType.START_PROPERTY, start);

		// With a weekly repeat, completing moves due and start on by 7 days, from today and two
		// days back to 7 and 5 days ahead. The status stays INCOMPLETE and the state becomes
		// TEMP_COMPLETE.
		type.setCompleted(tx, task, true, formats);
		due.add(Calendar.DAY_OF_MONTH, 7);
		start.add(Calendar.DAY_OF_MONTH, 7);
		assertEquals(due.getTimeInMillis(), tx.getPropertyAsDate(task, TaskItemType.DUE_PROPERTY).getTimeInMillis());
		assertEquals(start.getTimeInMillis(), tx.getPropertyAsDate(task, TaskItemType.START_PROPERTY).getTimeInMillis());
		assertEquals(TaskStatus.INCOMPLETE, type.getStatus(tx, task));
		assertEquals(TaskState.TEMP_COMPLETE, state(task));

		// completed again the same day: nothing moves
		type.setCompleted(tx, task, true, formats);
		assertEquals(due.getTimeInMillis(), tx.getPropertyAsDate(task, TaskItemType.DUE_PROPERTY).getTimeInMillis());
	}

	@Test
	public void workdayRepetitionSkipsTheWeekend() {
		Object task = task(folders, "Standup");
		type.setRepeat(tx, task, RecurrenceRule.EVERY_WORKDAY);
		Calendar friday = day(0);
		// Setting DAY_OF_WEEK to FRIDAY picks the Friday of the current calendar week. Completing
		// a workday repeat due that day skips Saturday and Sunday and lands on Monday.
		friday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		tx.setPropertyAsDate(task, TaskItemType.DUE_PROPERTY, friday);
		type.setCompleted(tx, task, true, formats);
		assertEquals(Calendar.MONDAY, tx.getPropertyAsDate(task, TaskItemType.DUE_PROPERTY).get(Calendar.DAY_OF_WEEK));
	}

	@Test(expected = ItemException.class)
	public void repeatingTaskNeedsADueDate() {
		Object task = task(folders, "Someday");
		// A monthly repeat with no due date makes setCompleted throw the ItemException this test
		// expects.
		type.setRepeat(tx, task, RecurrenceRule.EVERY_MONTH);
		type.setCompleted(tx, task, true, formats);
	}

	// "No context" in the edit form leaves the task as one never given a context
	@Test
	public void noContextIsStoredAsNone() {
		Object task = task(folders, "Weed");
		PropertyDescriptor context = new PropertyDescriptor(TaskItemType.CONTEXT_PROPERTY, "Context", EditMode.ALWAYS, FieldDataType.TASK_CONTEXT);
		// Storing the null UniqueID leaves the property reported as absent by isPresent.
		context.setValue(UniqueID.createNull(), tx, task);
		assertFalse(context.isPresent(tx, task));
	}

	@Test
	public void taskListIsCompleteWhenAllItsTasksAre() {
		Object list = tx.addItem(folders, "jla:TaskList");
		// An empty task list is not complete. With a and b, it becomes complete only once both are
		// COMPLETE.
		assertFalse(TaskListStatus.isComplete(tx, list, formats));
		Object a = task(list, "a");
		Object b = task(list, "b");
		type.setStatus(tx, a, TaskStatus.COMPLETE);
		assertFalse(TaskListStatus.isComplete(tx, list, formats));
		type.setStatus(tx, b, TaskStatus.COMPLETE);
		assertTrue(TaskListStatus.isComplete(tx, list, formats));
	}
}
