/*
 * Checks that the browse operations change the item tree when the controller loads them, and that
 * undo and redo on the same operation object reverse and reapply the change. Each test builds
 * folders and notes, points the view at a folder with show, and commits before handing the
 * operation to controller.loadDocument. Each later check reads titles after a begin, and most
 * close with a commit before the next step. titles gives a folder's children as a comma-joined
 * string in order, so an empty folder reads as "".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Each operation, then its undo (save) and redo (close), as the operation history runs them.
public class OperationUndoTest extends BrowseTestBase {

	/**
	 * Undo always gets a fresh monitor and null as its second argument, so these tests never pass
	 * whatever that argument carries.
	 */
	private void undo(UndoableOperation op) {
		op.undo(monitor(), null);
	}

	/**
	 * Redo takes the same fresh monitor and null second argument as undo.
	 */
	private void redo(UndoableOperation op) {
		op.redo(monitor(), null);
	}

	@Test
	public void deleteToTrashAndForGood() {
		Object a = folder(folders, "A");
		Object n1 = note(a, "n1");
		note(a, "n2");
		Object trash = TransactionHelper.getTrashItem(tx);
		show(a, new Object[] { n1 });
		commit();

		// The false flag sends n1 to the Trash. Undo puts it back ahead of n2, giving "n1,n2", and
		// redo moves it to the Trash again.
		DeleteItemsOperation delete = new DeleteItemsOperation(new Object[] { n1 }, false);
		controller.loadDocument(delete, monitor(), null);
		begin();
		assertEquals("n2", titles(a));
		assertEquals("n1", titles(trash));
		commit();

		undo(delete);
		begin();
		assertEquals("n1,n2", titles(a));
		assertEquals("", titles(trash));
		commit();

		redo(delete);
		begin();
		assertEquals("n1", titles(trash));
		commit();

		// A second operation on n1 with true takes it out of the Trash as well, leaving the Trash
		// "" while A still holds only n2.
		controller.loadDocument(new DeleteItemsOperation(new Object[] { n1 }, true), monitor(), null);
		begin();
		assertEquals("", titles(trash));
		assertEquals("n2", titles(a));
	}

	@Test
	public void whatCanBeDeleted() {
		Object a = folder(folders, "A");
		// canDelete is false for a null state, for a state with no selection, when the fourth
		// argument is true, and for an item selected in the Agenda. The only state shown to pass
		// is a folder view with a selection and both flags false.
		assertFalse(DeleteItemsOperation.canDelete(null));
		assertFalse(DeleteItemsOperation.canDelete(new SelectionState(ElementKind.FOLDER, a, null, false, false)));
		assertFalse(DeleteItemsOperation.canDelete(new SelectionState(ElementKind.FOLDER, a, new Object[] { a }, true, false)));
		assertFalse(DeleteItemsOperation.canDelete(new SelectionState(ElementKind.AGENDA, FolderRegistry.AGENDA_FOLDER,
				new Object[] { FolderRegistry.SEARCH_FOLDER }, false, false)));
		assertTrue(DeleteItemsOperation.canDelete(new SelectionState(ElementKind.FOLDER, a, new Object[] { a }, false, false)));
	}

	// a standard card template cannot be deleted, so Delete keeps it out of the Trash; one made by the user goes there
	@Test
	public void deleteLeavesStandardTemplates() throws Exception {
		Object templates = TransactionHelper.getCardTemplateList(tx);
		Object bank = TransactionHelper.findCardTemplateItem(TransactionHelper.BANK_ACCOUNT_TEMPLATE_ID, tx);
		Object mine = tx.addItem(templates, "jla:CardTemplate");
		Object trash = TransactionHelper.getTrashItem(tx);
		tx.commit(monitor(), "test");

		// the job reads in, and its command joins, the write transaction this thread holds
		new DeleteItemsJob(new SelectionState(ElementKind.TEMPLATES, templates, new Object[] { mine, bank }, false, false)).run(monitor());
		// After the mixed selection only bank's parent is checked. mine is then deleted on its own
		// before its move to the Trash is asserted.
		assertSame(templates, tx.getParentItem(bank));
		new DeleteItemsJob(new SelectionState(ElementKind.TEMPLATES, templates, new Object[] { mine }, false, false)).run(monitor());
		assertSame(trash, tx.getParentItem(mine));
	}

	@Test
	public void deleteCurrentFolder() {
		Object a = folder(folders, "A");
		folder(folders, "B");
		show(a, null);
		commit();

		// With A as the current folder, the operation moves A to the Trash and the navigator goes
		// to folders, where A was made. Undo restores the order "A,B".
		DeleteCurrentFolderOperation delete = new DeleteCurrentFolderOperation(true);
		controller.loadDocument(delete, monitor(), null);
		begin();
		assertEquals("B", titles(folders));
		assertEquals("A", titles(TransactionHelper.getTrashItem(tx)));
		assertSame(folders, navigator.getCurrentLocation().getFolder());
		commit();

		undo(delete);
		begin();
		assertEquals("A,B", titles(folders));
	}

	@Test
	public void cutAndPasteBeforeTarget() {
		Object a = folder(folders, "A");
		Object b = folder(folders, "B");
		Object n1 = note(a, "n1");
		Object t = note(b, "t");
		show(b, new Object[] { t });
		commit();

		// With true, the paste takes n1 out of A. PasteItemsOperation(true) places it before the
		// selected t, giving "n1,t".
		controller.getSelectionModel().setValues(new Object[] { n1 }, true);
		PasteItemsOperation paste = new PasteItemsOperation(true);
		controller.loadDocument(paste, monitor(), null);
		begin();
		assertEquals("", titles(a));
		assertEquals("n1,t", titles(b));
		commit();

		undo(paste);
		begin();
		assertEquals("n1", titles(a));
		assertEquals("t", titles(b));
	}

	@Test
	public void copyAndPasteAfterTarget() {
		Object a = folder(folders, "A");
		Object n1 = note(a, "n1");
		Object n2 = note(a, "n2");
		show(a, new Object[] { n1 });
		commit();

		controller.getSelectionModel().setValues(new Object[] { n2 }, false);
		// With false, n2 stays where it is and a copy is pasted, so A lists three items. Undo
		// removes only the copy.
		PasteItemsOperation paste = new PasteItemsOperation(false);
		controller.loadDocument(paste, monitor(), null);
		begin();
		assertEquals("n1,n2,n2", titles(a));
		commit();

		undo(paste);
		begin();
		assertEquals("n1,n2", titles(a));
		commit();

		// a second undo after redo removes the copy again
		redo(paste);
		undo(paste);
		begin();
		assertEquals("n1,n2", titles(a));
	}

	@Test
	public void moveItemsWithTheDialog() {
		Object a = folder(folders, "A");
		Object b = folder(folders, "B");
		Object n1 = note(a, "n1");
		SelectionState items = show(a, new Object[] { n1 });
		SelectionState target = new SelectionState(ElementKind.FOLDER, b, null, false, false);
		commit();

		// The target state comes first, then the items. After the move the navigator's current
		// location has no selection.
		MoveItemsOperation move = new MoveItemsOperation(target, items);
		controller.loadDocument(move, monitor(), null);
		begin();
		assertEquals("n1", titles(b));
		assertNull(navigator.getCurrentLocation().getSelection());
		commit();

		undo(move);
		begin();
		assertEquals("n1", titles(a));
		assertEquals("", titles(b));
	}

	@Test
	public void sortFolder() {
		Object a = folder(folders, "A");
		show(a, null);
		commit();

		// The toggle gives A a nonzero sort key. Undo sets it back to 0, the value
		// SortedFolderFilter reads as unsorted, and redo makes it nonzero again.
		SortedToggleOperation sort = new SortedToggleOperation();
		controller.loadDocument(sort, monitor(), null);
		begin();
		assertTrue(ItemProperties.getSortKey(tx, a) != 0);
		commit();

		undo(sort);
		begin();
		assertEquals(0, ItemProperties.getSortKey(tx, a));
		commit();

		redo(sort);
		begin();
		assertTrue(ItemProperties.getSortKey(tx, a) != 0);
	}

	// the Sort check mark says whether the folder is sorted, not whether it can be
	@Test
	public void sortCheckFollowsSortedState() {
		Object a = folder(folders, "A");
		BindingContext options = new BindingContext();
		options.location = show(a, null);
		// The filter reads options.location. A new folder has sort key 0 and gives false, while
		// key 1 gives true.
		assertFalse(new SortedFolderFilter().execute(options, tx));
		FolderItemType.setSortKey(tx, a, 1);
		assertTrue(new SortedFolderFilter().execute(options, tx));
	}
}
