/*
 * Defines the task item type: the property keys a task is stored under, the form used to edit it,
 * the defaults a new task gets, and the rules that turn stored status, dates and repetition into a
 * display state and kind. Completing goes through setCompleted, which for a repeating task moves
 * its dates forward with advanceRepeat and records a completion time instead of setting COMPLETE
 * status. getTaskState reads that time to report a temporary completion within the current period,
 * and getKind builds on getTaskState.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

import java.util.Calendar;

/**
 * Item type describing tasks: title, status, priority, context, dates and repetition.
 */
public class TaskItemType extends ItemType {

	/**
	 * prepare and ScheduleOperation.canSchedule use several of these keys as string literals, so
	 * changing a key here means changing those literals too.
	 */
	public static final String TASK_TYPE = "jla:Task";
	public static final String TITLE_PROPERTY = "jlas:title";
	public static final String STATUS_PROPERTY = "jla:status";
	public static final String PRIORITY_PROPERTY = "jla:prty";
	public static final String CONTEXT_PROPERTY = "jla:context";
	public static final String START_PROPERTY = "jla:start";
	public static final String DUE_PROPERTY = "jla:due";
	public static final String COMPLETED_PROPERTY = "jla:completed";
	public static final String REPEAT_PROPERTY = "jla:rep";

	private FormDescriptor descriptor;
	private static TaskItemType instance;

	private TaskItemType() {

		// Status and completed date are not in the form; in this class they are written by
		// prepare, setStatus and setCompleted. The last entry names the note mixin that
		// AbstractCreateTask adds to tasks created with details.
		final AbstractEntry[] entries = new AbstractEntry[] {
				new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"),
						EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE, FieldEmphasis.STRONG),
				new PropertyDescriptor(PRIORITY_PROPERTY, CMsg.getMessage("taskItemType.priority"), EditMode.ALWAYS,
						FieldDataType.TASK_PRIORITY),
				new PropertyDescriptor(CONTEXT_PROPERTY, CMsg.getMessage("taskItemType.context"), EditMode.ALWAYS,
						FieldDataType.TASK_CONTEXT),
				new PropertyDescriptor(START_PROPERTY, CMsg.getMessage("taskItemType.startDate"), EditMode.ALWAYS,
						FieldDataType.START_DATE),
				new PropertyDescriptor(DUE_PROPERTY, CMsg.getMessage("taskItemType.dueDate"), EditMode.ALWAYS,
						FieldDataType.END_DATE),
				new PropertyDescriptor(REPEAT_PROPERTY, CMsg.getMessage("taskItemType.repeat"), EditMode.ALWAYS,
						FieldDataType.TASK_REPEAT),
				new NotesFieldDescriptor(CMsg.getMessage("itemType.notes"), true, ItemKind.NOTE),
				new MixinProperty("jla:HasNote")
		};
		descriptor = new FormDescriptor(TASK_TYPE, CMsg.getMessage("taskItemType.taskFormDescriptor"), true,
				ItemKind.TASK_COMPLETE, null, entries);
	}

	public static TaskItemType getInstance() {
		if (instance == null) {
			instance = new TaskItemType();
		}
		return instance;
	}

	/**
	 * New tasks start incomplete, normal priority and non-repeating, so getStatus, getPriority and
	 * getRepeat have a stored value to parse from the start.
	 */
	@Override
	protected void prepare(Transaction transaction, Object id) {
		// Prep properties
		transaction.setPropertyAsString(id, "jla:status", TaskStatus.INCOMPLETE.getValue());
		transaction.setPropertyAsString(id, "jla:prty", Priority.NORMAL.getValue());
		transaction.setPropertyAsString(id, "jla:rep", RecurrenceRule.NEVER.getValue());
	}

	@Override
	public String getName() {
		return TASK_TYPE;
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return descriptor;
	}

	public static boolean isStatusProperty(String property) {
		return STATUS_PROPERTY.equals(property);
	}

	@Override
	public String getLabelFor(Transaction transaction, Object instance, DateFormats formats) {
		return transaction.getPropertyAsText(instance, TITLE_PROPERTY);
	}

	public void setPriority(Transaction transaction, Object instance, Priority priority) {
		transaction.setPropertyAsString(instance, PRIORITY_PROPERTY, priority.getValue());
	}

	public void setStatus(Transaction transaction, Object instance, TaskStatus status) {
		transaction.setPropertyAsString(instance, STATUS_PROPERTY, status.getValue());
	}

	/**
	 * Sets or clears completed for non-repeating tasks. In case of a repeating task, we will advance the repeat information
	 * and add a temporary complete state so that it will appear for the specified time period
	 */
	public void setCompleted(Transaction transaction, Object instance, boolean completed, DateFormats formats)
			throws ItemException {

		// A repeating task already completed in the current period is left untouched, whether
		// completing or uncompleting, so completing it again in the same period does not advance
		// its dates a second time.
		TaskState state = getTaskState(transaction, instance, formats);
		if (state == TaskState.TEMP_COMPLETE) {
			// Refuse to advance
			return;
		}

		// For a repeating task advanceRepeat runs first; if it throws for a missing due date,
		// neither the status nor the completed date is written.
		if (completed) {
			RecurrenceRule rule = getRepeat(transaction, instance);
			if (rule != RecurrenceRule.NEVER) {
				// This is the actual action we know how to do
				advanceRepeat(transaction, instance, rule);
				// Keep the task as incomplete
				transaction.setPropertyAsString(instance, STATUS_PROPERTY, TaskStatus.INCOMPLETE.getValue());
			} else {
				// The normal one off pattern
				transaction.setPropertyAsString(instance, STATUS_PROPERTY, TaskStatus.COMPLETE.getValue());
			}

			// Set completed property
			transaction.setPropertyAsDate(instance, COMPLETED_PROPERTY, Calendar.getInstance());
		} else {
			// Uncompleting only resets the status; the completed date and any advanced dates stay
			// as they are.
			transaction.setPropertyAsString(instance, STATUS_PROPERTY, TaskStatus.INCOMPLETE.getValue());
		}

	}

	/**
	 * Advance the repeating rule to the next occurrance.
	 */
	private void advanceRepeat(Transaction transaction, Object instance, RecurrenceRule rule) throws ItemException {

		Calendar due = transaction.getPropertyAsDate(instance, DUE_PROPERTY);
		if (due == null) {
			throw new ItemException(CMsg.getMessage("taskItemType.noDueDate"));
		}

		Calendar start = transaction.getPropertyAsDate(instance, START_PROPERTY);

		// Just move forward to the next one
		switch (rule) {
		case EVERY_DAY:
			due.add(Calendar.DAY_OF_MONTH, 1);
			if (start != null) {
				start.add(Calendar.DAY_OF_MONTH, 1);
			}
			break;

		case EVERY_WORKDAY: {
			// Calendar numbers Sunday as 1, so 6 is Friday: a Friday due date moves 3 days to
			// Monday, a Wednesday one moves a day to Thursday.
			if (due.get(Calendar.DAY_OF_WEEK) == 6) {
				// Friday: skip over the weekend
				due.add(Calendar.DAY_OF_MONTH, 3);
			} else {
				due.add(Calendar.DAY_OF_MONTH, 1);
			}
			// The start date moves to the new due date
			if (start != null) {
				// start now refers to the same Calendar as due, so both properties are written
				// with the new due date; a task starting Tuesday and due Thursday becomes one
				// starting and due on Friday.
				start = due;
			}
			break;
		}
		case EVERY_WEEK:
			due.add(Calendar.DAY_OF_MONTH, 7);
			if (start != null) {
				start.add(Calendar.DAY_OF_MONTH, 7);
			}
			break;
		case EVERY_MONTH:
			// Calendar.add clamps the day to the month's length, so a January 31 due date becomes
			// February 28, or 29 in a leap year.
			due.add(Calendar.MONTH, 1);
			if (start != null) {
				start.add(Calendar.MONTH, 1);
			}
			break;
		case EVERY_YEAR:
			due.add(Calendar.YEAR, 1);
			if (start != null) {
				start.add(Calendar.YEAR, 1);
			}
			break;
		case NEVER:
			// No change
			break;
		}

		if (start != null) {
			transaction.setPropertyAsDate(instance, START_PROPERTY, start);
		}
		transaction.setPropertyAsDate(instance, DUE_PROPERTY, due);
	}

	/**
	 * Checks run in a fixed order: stored COMPLETE status, temporary completion, overdue, due
	 * today, started, then DORMANT; the first match wins, so an overdue task with a past start
	 * reports OVERDUE. formats.calendar and formats.referenceCalendar serve as the lower and upper
	 * bounds of the current period.
	 */
	public TaskState getTaskState(Transaction transaction, Object instance, DateFormats formats) {

		if (getStatus(transaction, instance) == TaskStatus.COMPLETE) {
			return TaskState.COMPLETE;
		}

		// Status is incomplete, check if overdue, dormant , started, due, temporary complete
		RecurrenceRule rule = getRepeat(transaction, instance);

		// TEMP complete exists if Repeat-rule != NEVER && Completed property exists && Completed property >= Start of day && Completed <= End of day
		if (rule != RecurrenceRule.NEVER) {
			// With bounds of today 00:00 and 23:59, a daily task completed today at 10:00 is
			// TEMP_COMPLETE until the bounds move on, after which its advanced dates decide its
			// state.
			Calendar completedDate = transaction.getPropertyAsDate(instance, COMPLETED_PROPERTY);
			if (completedDate != null) {
				if (completedDate.compareTo(formats.calendar) >= 0) {
					if (completedDate.compareTo(formats.referenceCalendar) <= 0) {
						return TaskState.TEMP_COMPLETE;
					}
				}
			}
		}

		// due date stuff
		Calendar due = transaction.getPropertyAsDate(instance, DUE_PROPERTY);
		if (due != null) {
			// A due date before the lower bound is OVERDUE, one between the bounds inclusive is
			// DUE_TODAY, and a later one falls through to the start date check.
			if (due.compareTo(formats.calendar) < 0) {
				return TaskState.OVERDUE;
			} else if (due.compareTo(formats.referenceCalendar) <= 0) {
				return TaskState.DUE_TODAY;
			}
		}

		// Start date stuff
		Calendar start = transaction.getPropertyAsDate(instance, START_PROPERTY);
		if (start != null) {
			if (start.compareTo(formats.referenceCalendar) <= 0) {
				return TaskState.STARTED;
			}
		}

		// Nothing to react to
		return TaskState.DORMANT;
	}

	public TaskStatus getStatus(Transaction transaction, Object node) {
		return TaskStatus.fromValue(transaction.getPropertyAsText(node, STATUS_PROPERTY));
	}

	public Priority getPriority(Transaction transaction, Object node) {
		return Priority.fromValue(transaction.getPropertyAsText(node, PRIORITY_PROPERTY));
	}

	public RecurrenceRule getRepeat(Transaction transaction, Object node) {
		return RecurrenceRule.fromValue(transaction.getPropertyAsText(node, REPEAT_PROPERTY));
	}

	public void setRepeat(Transaction transaction, Object node, RecurrenceRule rule) {
		transaction.setPropertyAsString(node, REPEAT_PROPERTY, rule.getValue());
	}

	/**
	 * Combines whatever TaskState.isComplete reports for the computed state with whether the task
	 * repeats, giving one of four kinds.
	 */
	@Override
	public ItemKind getKind(Transaction transaction, Object node, DateFormats formats) {
		TaskState state = getTaskState(transaction, node, formats);
		if (getRepeat(transaction, node) == RecurrenceRule.NEVER) {
			return state.isComplete() ? ItemKind.TASK_COMPLETE : ItemKind.TASK;
		} else {
			return state.isComplete() ? ItemKind.TASK_REP_COMPLETE : ItemKind.TASK_REP;
		}
	}

	@Override
	public boolean accepts(String itemType) {
		return false;
	}
}
