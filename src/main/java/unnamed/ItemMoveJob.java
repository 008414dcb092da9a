/*
 * Moves the current selection beside a target item inside that item's parent folder, as one
 * transaction command. canMove screens the request first. doWork then snapshots the selection into
 * the cache, switches the transaction to bulk mode, inserts each selected object next to the
 * target, and clears the selection.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class ItemMoveJob extends TransactionCommand {

	private Object item;
	private boolean insertBefore;
	private SelectionState targetNode;

	public ItemMoveJob(Object item, boolean insertBefore,
			SelectionState targetNode) {
		super(CMsg.getMessage("common.itemMove.name"));
		this.item = item;
		this.insertBefore = insertBefore;
		this.targetNode = targetNode;
	}

	@Override
	protected void doWork(Transaction tx, IProgressMonitor monitor) {
		if (canMove(item, targetNode, tx)) {
			Object parent = ElementKind.FOLDER.getParent(item, tx);
			Object[] selection = services.getSelectionModel().getValues();
			for (Object s : selection) {
				// avoid moving into yourself!
				if (s == item || s == parent)
					return;
			}
			getCache().addSnapshotsFromArray(selection, tx);
			tx.beginBulkMode();
			try {
				if (insertBefore) {
					for (int i = 0; i < selection.length; i++) {
						tx.insertItem(parent, selection[i], item, insertBefore);
					}
				} else {
					// Going backwards keeps the selection's order when inserting after the target.
					// With A, B placed after X, B goes in first (X, B), then A (X, A, B).
					for (int i = selection.length - 1; i >= 0; i--) {
						tx.insertItem(parent, selection[i], item, insertBefore);
					}
				}
			} catch (com.fensalix.db.exceptions.UnsupportedOperationException e) {
				// A storage-level unsupported operation becomes an ItemException carrying a user
				// message.
				throw new ItemException(CMsg
						.getMessage("baseController.errorDroppingFolder"));
			}
			// unselect targets
			services.getSelectionModel().setValues((Object[]) null, false);
		}

	}

	public static boolean canMove(Object item2, SelectionState targetNode,
			Transaction tx) {
		// Rejects null input, a target with unsaved changes, a null selection, and any target view
		// other than a folder.
		if (tx == null || targetNode == null || targetNode.isDirty()
				|| BaseController.getInstance().getSelectionModel()
						.getValues() == null || item2 == null) {
			return false;
		}

		if (targetNode.getDataView() != ElementKind.FOLDER) {
			return false;
		}

		// The check runs on the folder holding item2, not on item2 itself.
		Object targetFolder = ElementKind.FOLDER.getParent(item2, tx);

		return ItemMoveOperation.canMove(targetFolder, targetNode, tx);

	}

}
