package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import org.junit.Test;

// The Agenda and Search virtual folders, filled by their jobs when the navigator shows them.
public class VirtualFoldersTest extends BrowseTestBase {

	@Test
	public void agendaShowsTasksDueToday() throws Exception {
		Object list = tx.addItem(folders, "jla:TaskList");
		Object due = tx.addItem(list, "jla:Task");
		tx.setPropertyAsString(due, "jlas:title", "due");
		tx.setPropertyAsDate(due, "jla:due", Calendar.getInstance());
		// A second task with no due date; the today group must leave it out.
		tx.setPropertyAsString(tx.addItem(list, "jla:Task"), "jlas:title", "later");
		show(folders, null);
		commit();

		ItemList agenda = FolderRegistry.AGENDA_FOLDER;
		AgendaUpdater updater = new AgendaUpdater(agenda, db, navigator);
		new ItemTransactionJob(ElementKind.AGENDA, controller).run(monitor());
		updater.refresh();

		// Child 0 is read as the due-today group and child 1 as the no-context group.
		IdentifiedItemList today = (IdentifiedItemList) agenda.getChildren().get(0);
		IdentifiedItemList noContext = (IdentifiedItemList) agenda.getChildren().get(1);
		assertEquals(1, today.getChildCount());
		assertSame(due, today.getChildren().get(0));
		// the tasks without a context that are active; the undated one is not
		assertEquals(1, noContext.getChildCount());
	}

	@Test
	public void searchFillsTheSearchFolder() throws Exception {
		Object a = folder(folders, "A");
		Object hit = note(a, "Red dog");
		note(a, "blue cat");
		show(a, null);
		commit();

		PatternItemWatcher search = new PatternItemWatcher(FolderRegistry.SEARCH_FOLDER, navigator);
		search.setPattern("dog", null);
		new ItemTransactionJob(ElementKind.SEARCH, controller).run(monitor());
		assertEquals(1, FolderRegistry.SEARCH_FOLDER.getChildCount());
		assertSame(hit, FolderRegistry.SEARCH_FOLDER.getChildren().get(0));

		// leaving the search folder clears it
		new SetCurrentFolderJob(ElementKind.FOLDER, a, null, controller).scheduleNow();
		assertEquals(0, FolderRegistry.SEARCH_FOLDER.getChildCount());
		search.refresh();
	}

	@Test
	public void switchingViewSavesTheItemBeingEdited() throws Exception {
		SelectionState location = show(folders, null);
		commit();
		navigator.addItem(location, "jla:Note");
		// Switching to the Trash view while the new note is still being edited ends that edit.
		new ItemTransactionJob(ElementKind.TRASH, controller).run(monitor());
		// the edit ended: a new item can be added, and the note was saved
		new ItemTransactionJob(ElementKind.FOLDER, controller).run(monitor());
		// Starting a second note must succeed; rolling it back keeps it out of the count, so the 1
		// below is the first note.
		navigator.rollbackEdit(navigator.addItem(navigator.getCurrentLocation(), "jla:Note"));
		// A fresh transaction reads the state the jobs committed.
		begin();
		assertEquals(1, tx.getItemsAsList(folders).size());
	}
}
