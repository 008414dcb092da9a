/*
 * Runs the task and template commands through run, which calls doWork directly, with goTo first
 * pushing the location onto the controller's history. Commands built without a location, such as
 * ResetTasksOperation and SaveAsTemplateOperation, rely on the location goTo pushed last. Results
 * are read straight back through the item properties, with no commit between the command and its
 * checks.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.Calendar;

import org.junit.Test;

// The task and template commands, run as the handlers run them.
public class TaskOperationsTest extends TaskOperationsTestBase {

	@Test
	public void scheduleStartsTodayAndUnscheduleClearsTheStart() {
		Object task = task(folders, "Call");
		run(new ScheduleOperation(goTo(ElementKind.FOLDER, folders, new Object[] { task })));
		// Scheduling sets the start to today at midnight. The expected value is now with its time
		// cleared by clearTime, compared in milliseconds. Once started, the task can no longer be
		// scheduled.
		Calendar today = Calendar.getInstance();
		ItemDescriber.clearTime(today);
		assertEquals(today.getTimeInMillis(), tx.getPropertyAsDate(task, TaskItemType.START_PROPERTY).getTimeInMillis());
		assertFalse(ScheduleOperation.canSchedule(goTo(ElementKind.FOLDER, folders, new Object[] { task }), tx));

		// Unscheduling from an Agenda location clears the start to null.
		run(new UnscheduleTaskOperation(goTo(ElementKind.AGENDA, FolderRegistry.AGENDA_FOLDER, new Object[] { task })));
		assertNull(tx.getPropertyAsDate(task, TaskItemType.START_PROPERTY));
	}

	// also not when an open task is selected first
	@Test
	public void repeatingAndCompletedTasksAreNotScheduledOrUnscheduled() {
		Object repeating = task(folders, "Water plants");
		TaskItemType.getInstance().setRepeat(tx, repeating, RecurrenceRule.EVERY_WEEK);
		Object done = task(folders, "Done");
		TaskItemType.getInstance().setStatus(tx, done, TaskStatus.COMPLETE);
		Object open = task(folders, "Open");
		assertFalse(ScheduleOperation.canSchedule(goTo(ElementKind.FOLDER, folders, new Object[] { repeating }), tx));
		assertFalse(ScheduleOperation.canSchedule(goTo(ElementKind.FOLDER, folders, new Object[] { done }), tx));
		// In the mixed selection only open gets a start date. repeating and done keep a null
		// start.
		run(new ScheduleOperation(goTo(ElementKind.FOLDER, folders, new Object[] { open, repeating, done })));
		assertNull(tx.getPropertyAsDate(repeating, TaskItemType.START_PROPERTY));
		assertNull(tx.getPropertyAsDate(done, TaskItemType.START_PROPERTY));

		tx.setPropertyAsDate(open, TaskItemType.START_PROPERTY, Calendar.getInstance());
		tx.setPropertyAsDate(repeating, TaskItemType.START_PROPERTY, Calendar.getInstance());
		// Unscheduling open and repeating together leaves repeating's start in place. open's start
		// is not checked here.
		run(new UnscheduleTaskOperation(goTo(ElementKind.FOLDER, folders, new Object[] { open, repeating })));
		assertNotNull(tx.getPropertyAsDate(repeating, TaskItemType.START_PROPERTY));
	}

	@Test
	public void resetCompletedTasksKeepsRepeatingOnes() {
		Object list = tx.addItem(folders, "jla:TaskList");
		Object done = task(list, "Done");
		TaskItemType.getInstance().setStatus(tx, done, TaskStatus.COMPLETE);
		Object repeating = task(list, "Daily");
		TaskItemType.getInstance().setRepeat(tx, repeating, RecurrenceRule.EVERY_DAY);
		tx.setPropertyAsDate(repeating, TaskItemType.DUE_PROPERTY, Calendar.getInstance());
		TaskItemType.getInstance().setCompleted(tx, repeating, true, formats());
		goTo(ElementKind.FOLDER, list, null);

		// The reset sets the completed task back to INCOMPLETE. The repeating one stays
		// TEMP_COMPLETE, the state setCompleted left it in after moving its due date.
		run(new ResetTasksOperation());
		assertEquals(TaskStatus.INCOMPLETE, TaskItemType.getInstance().getStatus(tx, done));
		assertEquals(TaskState.TEMP_COMPLETE, TaskItemType.getInstance().getTaskState(tx, repeating, formats()));
	}

	@Test
	public void deleteCompletedTasksMovesThemToTheTrash() {
		Object list = tx.addItem(folders, "jla:TaskList");
		Object done = task(list, "Done");
		TaskItemType.getInstance().setStatus(tx, done, TaskStatus.COMPLETE);
		Object open = task(list, "Open");
		goTo(ElementKind.FOLDER, list, null);

		// Only the COMPLETE task moves to the Trash. open keeps list as its parent.
		run(new DeleteCompletedTasksOperation());
		assertSame(TransactionHelper.getTrashItem(tx), tx.getParentItem(done));
		assertSame(list, tx.getParentItem(open));
	}

	@Test
	public void notesBecomeTasksWithTitleAndDetails() {
		Object note = tx.addItem(folders, "jla:Note");
		tx.setPropertyAsString(note, "jlas:note", "Buy milk\nand bread");
		run(new ConvertNotesToTaskOperation(goTo(ElementKind.FOLDER, folders, new Object[] { note })));

		// The note's text is split at its first newline: "Buy milk" becomes the title and "and
		// bread" the details. The new task is read at index 0 of folders, and the note goes to the
		// Trash.
		Object task = tx.getItemAtIndex(folders, 0);
		assertEquals(TaskItemType.TASK_TYPE, tx.getPrimaryType(task));
		assertEquals("Buy milk", tx.getPropertyAsString(task, "jlas:title"));
		assertEquals("and bread", tx.getPropertyAsString(task, "jlas:note"));
		assertSame(TransactionHelper.getTrashItem(tx), tx.getParentItem(note));
	}

	@Test
	public void folderBecomesTaskListWithItsTasks() {
		Object folder = TransactionHelper.addFolder(folders, "Chores", tx);
		Object task = task(folder, "Sweep");
		// canConvert is false for folders shown with no selection. Converting Chores makes a
		// jla:TaskList with the same title in folders, moves Sweep into it and sends the old
		// folder to the Trash.
		assertTrue(ConvertToTaskListOperation.canConvert(goTo(ElementKind.FOLDER, folders, null), tx) == false);
		run(new ConvertToTaskListOperation(goTo(ElementKind.FOLDER, folder, null)));

		Object list = tx.getParentItem(task);
		assertEquals("jla:TaskList", tx.getPrimaryType(list));
		assertEquals("Chores", tx.getPropertyAsString(list, "jlas:title"));
		assertSame(folders, tx.getParentItem(list));
		assertSame(TransactionHelper.getTrashItem(tx), tx.getParentItem(folder));
	}

	@Test
	public void cardSavedAsTemplateAndTemplateChangesAppliedToCards() {
		Object card = tx.addItem(folders, "jla:Card");
		CustomField first = new CustomField("1");
		CustomField second = new CustomField("2");
		first.setDisplayName("PIN", tx, card);
		first.setType(FieldDataType.SECRET_NUMBER, tx, card);
		goTo(ElementKind.FOLDER, folders, new Object[] { card });
		// The card's field 1, named PIN with type SECRET_NUMBER, is copied to a new template
		// titled "Door". The loop finds it by title, and template stays null if no title matches.
		run(new SaveAsTemplateOperation("Door"));

		Object template = null;
		for (Object t : tx.getItemsAsList(TransactionHelper.getCardTemplateList(tx))) {
			if ("Door".equals(tx.getPropertyAsString(t, CardTemplateItemType.TITLE_PROPERTY)))
				template = t;
		}
		assertEquals("PIN", first.getDisplayName(tx, template));
		assertEquals(FieldDataType.SECRET_NUMBER, first.getFieldType(tx, template));

		// a changed template reaches the cards built on it; values the card has stay
		UniqueID id = tx.getUniqueID(template);
		// Linking the card through jla:tmpl with the template's id lets applyTemplateGlobally
		// update it. The renamed field and the new field 2 with its value arrive, while the card's
		// own "1234" wins over the template's "0000".
		tx.setPropertyAsUniqueID(card, "jla:tmpl", id);
		first.setValue("1234", tx, card);
		first.setDisplayName("Code", tx, template);
		first.setValue("0000", tx, template);
		second.setDisplayName("Phone", tx, template);
		second.setValue("555", tx, template);
		SaveOperation.applyTemplateGlobally(id, tx, monitor());
		assertEquals("Code", first.getDisplayName(tx, card));
		assertEquals("1234", first.getValue(tx, card));
		assertEquals("Phone", second.getDisplayName(tx, card));
		assertEquals("555", second.getValue(tx, card));
	}

	// "+" beside Context makes a context and selects it in the combo, both in the edit: Save or Cancel decides
	@Test
	public void contextMadeWhileEditingIsLeftToTheEdit() {
		Object task = task(folders, "Temp A");
		ViewerSelectionBinder combo = new ViewerSelectionBinder(new PropertyDescriptor(TaskItemType.CONTEXT_PROPERTY,
				"Context", EditMode.ALWAYS, FieldDataType.TASK_CONTEXT), null, null);
		new ViewNode(new ObjectHolder(null, task, false)) {
			void process(Transaction transaction) {
			}

			public void save(Transaction transaction) {
			}
		}.addChild(combo);
		// The combo is bound to the task's context property under a ViewNode whose process and
		// save do nothing. Running its listener with the id resolved for "Garden" sets the
		// property and creates a context item, while the task is still new; rollback removes that
		// item again.
		UniqueID garden = controller.resolveId("Garden");
		new SafeActionRunner(new BinderSelectionListener(combo), garden).run();
		assertEquals(garden, tx.getPropertyAsUniqueID(task, TaskItemType.CONTEXT_PROPERTY));
		assertTrue(tx.isNew(task));
		assertNotNull(TransactionHelper.findTaskContextItem(garden, tx));
		tx.rollback();
		assertNull(TransactionHelper.findTaskContextItem(garden, tx));
	}

	/**
	 * The date formats from the settings singleton, which the task state calls take.
	 */
	static com.fensalix.bfolders.base.DateFormats formats() {
		return com.fensalix.bfolders.base.SettingsBase.getInstance().getFormats();
	}
}
