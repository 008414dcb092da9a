/*
 * Turns a plain folder into a task list. canConvert decides whether the folder qualifies, both for
 * enablement through ConvertToTaskListFilter and again inside doWork. doWork snapshots the folder
 * and its children and creates a task list under the same parent, placed relative to the folder.
 * It then copies the title, moves every child across and navigates the view to the new list.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

import java.util.List;

/**
 * Replaces the selected folder with a task list of the same title holding its items.
 */
public class ConvertToTaskListOperation extends TransactionCommand {
	private SelectionState selection;

	public ConvertToTaskListOperation(SelectionState selection) {
		super(CMsg.getMessage("convertToTaskListOperation.convertToTaskList"));
		this.selection = selection;
	}

	@Override
	protected void doWork(Transaction transaction, IProgressMonitor monitor) {
		// The location may have changed since enablement was checked, so the check runs again;
		// nothing is changed when it fails.
		if (!canConvert(selection, transaction)) {
			return;
		}
		Object folder = selection.getFolder();
		Object parent = transaction.getParentItem(folder);

		// The snapshots cover the children and the folder itself, and are taken before bulk mode
		// starts and before any item moves.
		List items = transaction.getItemsAsList(folder);
		items.add(folder);
		getCache().addSnapshotsFromList(items, transaction);

		transaction.beginBulkMode();
		Object taskList = transaction.addItem(parent, "jla:TaskList");
		transaction.insertItem(parent, taskList, folder, true);
		transaction.setPropertyAsString(taskList, "jlas:title", transaction.getPropertyAsText(folder, "jlas:title"));
		ItemIterator it = transaction.getItems(folder);
		while (it.hasNext()) {
			transaction.appendItem(taskList, it.nextItem());
		}
		appendItem(folder, transaction);

		root.navigateTo(transaction, monitor, selection.getDataView(), taskList, null);
	}

	/**
	 * A folder of the folder tree, other than the root, whose items a task list accepts.
	 */
	static boolean canConvert(SelectionState selection, Transaction transaction) {
		// A missing selection or transaction never qualifies.
		if (selection == null || transaction == null) {
			return false;
		}
		if (selection.getDataView() != ElementKind.FOLDER) {
			return false;
		}
		Object folder = selection.getFolder();
		if (folder instanceof ContainerNode) {
			return false;
		}
		if (!"jla:Folder".equals(transaction.getPrimaryType(folder))) {
			return false;
		}
		if (folder == TransactionHelper.getFoldersRoot(transaction)) {
			return false;
		}
		// If no jla:TaskList type is registered, the loop lets every child through. Otherwise a
		// single child whose type the task list does not accept rejects the whole folder.
		ItemType taskListType = ExtensionRegistry.find("jla:TaskList");
		ItemIterator it = transaction.getItems(folder);
		while (it.hasNext()) {
			String type = transaction.getPrimaryType(it.nextItem());
			if (taskListType != null && !taskListType.accepts(type)) {
				return false;
			}
		}
		return true;
	}
}
