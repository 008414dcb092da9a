/*
 * Runs folder-tree and item-list jobs against the headless controller. Each test builds items in
 * the open transaction, shows a folder, commits so the job can take the lock, runs the job at once
 * with scheduleNow, and reopens a transaction with begin() before reading the result.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// One test per job of the folder tree and the item list, run as the window starts them.
public class BrowseJobsTest extends BrowseTestBase {

	@Test
	public void openFolderThenSelectItems() {
		Object a = folder(folders, "A");
		Object n = note(a, "n");
		show(folders, null);
		commit();

		new SetCurrentFolderJob(ElementKind.FOLDER, a, null, controller).scheduleNow();
		assertSame(a, navigator.getCurrentLocation().getFolder());

		new SelectItemsJob(new Object[] { n }, controller).scheduleNow();
		assertArrayEquals(new Object[] { n }, navigator.getCurrentLocation().getSelection());
	}

	@Test
	public void defaultActionOpensFolderAndTogglesTask() {
		Object a = folder(folders, "A");
		Object task = tx.addItem(a, "jla:Task");
		show(folders, new Object[] { a });
		commit();

		// With folder A selected, the default action opens it; with the task selected, it marks
		// the task completed.
		new DefaultActionJob(controller).scheduleNow();
		assertSame(a, navigator.getCurrentLocation().getFolder());

		navigator.setSelection(navigator.getCurrentLocation(), new Object[] { task });
		new DefaultActionJob(controller).scheduleNow();
		begin();
		assertTrue(TaskItemType.getInstance().getTaskState(tx, task, com.fensalix.bfolders.base.SettingsBase.getInstance().getFormats()).isCompleted());
	}

	@Test
	public void collapseAndToggleFolder() {
		Object a = folder(folders, "A");
		show(a, null);
		commit();

		new SetFolderCollapsedJob(a, true, controller).scheduleNow();
		begin();
		assertTrue(FolderItemType.isCollapsed(tx, a));
		commit();

		// Given no folder, the toggle reverses the collapse just set on A, the folder being shown.
		new ToggleCollapsedJob(controller).scheduleNow();
		begin();
		assertFalse(FolderItemType.isCollapsed(tx, a));
	}

	@Test
	public void dropInsideAndBetween() {
		Object a = folder(folders, "A");
		Object b = folder(folders, "B");
		Object n1 = note(a, "n1");
		Object n2 = note(a, "n2");
		show(a, new Object[] { n2 });
		commit();

		// drag n2 onto folder B
		controller.getSelectionModel().setValues(new Object[] { n2 }, true);
		new DropInsideJob(b, controller).scheduleNow();
		begin();
		assertEquals("n1", titles(a));
		assertEquals("n2", titles(b));
		// n3 is added before commit so the second drop can see it.
		Object n3 = note(a, "n3");
		commit();

		// drag n3 before n1
		navigator.setSelection(navigator.getCurrentLocation(), new Object[] { n3 });
		controller.getSelectionModel().setValues(new Object[] { n3 }, true);
		// true places n3 before n1, giving "n3,n1" under A.
		new DropBetweenJob(n1, true, controller).scheduleNow();
		begin();
		assertEquals("n3,n1", titles(a));
	}
}
