/*
 * Exercises the browse navigator over the shared transaction from BrowseTestBase. The tests cover
 * history and going up, the events listeners receive, adds of refused types, saves that fail
 * before their commit, the container rules of element kinds and virtual lists, and the order of
 * journal entries. commit and begin bracket the steps where the navigator works in the database
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalix.bfolders.base.SnapshotList;
import com.fensalix.db.exceptions.PathNotFoundException;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

// The rules of moving around: history, going up, the events listeners get, the views,
// and edits whose new item or save fails.
public class NavigationRulesTest extends BrowseTestBase {

	/**
	 * Holds the latest event seen by the listener that listenersLearnWhatChanged adds.
	 */
	LocationChangeEvent last;

	@Test
	public void backAndUp() throws Exception {
		Object a = folder(folders, "A");
		Object b = folder(a, "B");
		show(folders, null);
		show(a, null);
		show(b, null);

		// The history is folders, A, B, so going back lands on A.
		assertTrue(navigator.goBack(tx, monitor()));
		assertSame(a, navigator.getCurrentLocation().getFolder());

		// going up selects the folder we came from
		SelectionState up = navigator.goToParent(tx, monitor());
		assertSame(folders, up.getFolder());
		assertArrayEquals(new Object[] { a }, up.getSelection());
		// From folders there is no higher level, so the result is null.
		assertNull(navigator.goToParent(tx, monitor()));

		// going back from an edit saves the item and ends the edit
		commit();
		// Going up left the view on folders, so the note is added there. Going back saves it and
		// shows A. The second note, added in A, is rolled back, which leaves two items in folders:
		// A and the saved note.
		navigator.addItem(navigator.getCurrentLocation(), "jla:Note");
		new GoBackJob(controller).run(monitor());
		assertSame(a, navigator.getCurrentLocation().getFolder());
		navigator.rollbackEdit(navigator.addItem(navigator.getCurrentLocation(), "jla:Note"));
		begin();
		assertEquals(2, tx.getItemsAsList(folders).size());
	}

	@Test
	public void listenersLearnWhatChanged() {
		Object a = folder(folders, "A");
		Object n = note(a, "n");
		navigator.addListener(new LocationChangeListener() {
			public void onLocationChanged(LocationChangeEvent event) {
				last = event;
			}
		});
		SelectionState first = show(a, null);
		// The first location has no previous one, and it changes both the data view and the
		// folder.
		assertTrue(last.isDataViewChanged() && last.isFolderChanged());
		assertNull(last.getPrevious());

		// A selection change with a tag counts as navigation: the event reports the tag as its
		// target class and keeps the old state.
		navigator.setSelectionWithTag(first, new Object[] { n }, SelectItemsJob.class);
		assertTrue(last.isSelectionChanged() && last.isNavigation());
		assertFalse(last.isFolderChanged() || last.contentChanged());
		assertSame(SelectItemsJob.class, last.getTargetClass());
		assertSame(first, last.getOldState());

		// clearing the selection before items change
		SelectionState cleared = navigator.resolveTarget(navigator.getCurrentLocation());
		assertNull(cleared.getSelection());
		assertSame(cleared, last.getState());
	}

	@Test
	public void refusedNewItemLeavesNoEdit() {
		// A journal takes its entries but not a note. The refused add throws without leaving an
		// edit, so the next add still works and is rolled back.
		Object journal = tx.addItem(folders, JournalItemType.TYPE_NAME);
		SelectionState location = show(journal, null);
		commit();
		try {
			navigator.addItem(location, "jla:Note");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		SelectionState edit = navigator.addItem(location, "jla:JEntry");
		assertTrue(edit.isEditing());
		navigator.rollbackEdit(edit);
	}

	@Test
	public void saveFailingBeforeItsCommitKeepsTheEdit() {
		Object n = note(folders, "n");
		// Deleting the location item makes the later save throw PathNotFoundException before it
		// commits.
		tx.deleteItem(TransactionHelper.getLocationItem(tx));
		SelectionState location = show(folders, new Object[] { n });
		commit();
		SelectionState edit = navigator.beginEdit(location);
		try {
			navigator.commitEdit(edit, false, true, monitor(), new SnapshotList());
			fail();
		} catch (PathNotFoundException expected) {
		}
		// Cancel still ends the edit and frees the database
		assertFalse(navigator.rollbackEdit(edit).isEditing());
		// The test's transaction is reopened only after the edit has ended.
		begin();
	}

	@Test
	public void viewsKnowTheirItems() {
		Object a = folder(folders, "A");
		Object n = note(a, "n");
		Object trash = TransactionHelper.getTrashItem(tx);

		assertTrue(ElementKind.FOLDER.isContainer(a, tx));
		assertFalse(ElementKind.FOLDER.isContainer(n, tx));
		assertTrue(ElementKind.FOLDER.canAdd(a, tx));
		// The trash view accepts only the trash item, not an ordinary folder.
		assertFalse(ElementKind.TRASH.canAdd(a, tx));
		assertTrue(ElementKind.TRASH.canAdd(trash, tx));
		// getChildren of folders lists only A, because the note sits inside A.
		assertEquals(Arrays.asList(new Object[] { a }), Arrays.asList(ElementKind.FOLDER.getChildren(folders, tx)));

		ItemList agenda = new ItemList("Agenda", ItemKind.AGENDA_VIRTUAL_FOLDER);
		IdentifiedItemList today = new IdentifiedItemList(null, "Today", ItemKind.TODAY, null);
		agenda.addItem(today);
		// A virtual view over the agenda list accepts the Today list it holds, but not the search
		// folder.
		ContainerAdapter view = new ContainerAdapter(agenda);
		assertTrue(view.canAdd(today, null));
		assertFalse(view.canAdd(FolderRegistry.SEARCH_FOLDER, null));
		assertTrue(view.isVirtual() && !ElementKind.FOLDER.isVirtual());
	}

	// a journal shows its newest entry first; an entry without a date comes last
	@Test
	public void journalEntriesNewestFirst() {
		Object journal = tx.addItem(folders, "jla:Journal");
		Object undated = tx.addItem(journal, JournalEntryItemType.ITEM_TYPE_NAME);
		Object old = tx.addItem(journal, JournalEntryItemType.ITEM_TYPE_NAME);
		Object recent = tx.addItem(journal, JournalEntryItemType.ITEM_TYPE_NAME);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		tx.setPropertyAsDate(recent, JournalEntryItemType.WHEN_PROPERTY, Calendar.getInstance());
		tx.setPropertyAsDate(old, JournalEntryItemType.WHEN_PROPERTY, yesterday);
		// The entries were added as undated, old, recent, yet they come back as recent, old,
		// undated. Sorting goes by date, and a null date comes last.
		tx.setPropertyAsDate(undated, JournalEntryItemType.WHEN_PROPERTY, null);
		assertEquals(Arrays.asList(new Object[] { recent, old, undated }), Arrays.asList(ElementKind.FOLDER.getChildren(journal, tx)));
	}
}
