package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.Database;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.InvalidItemStateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the navigator's current location valid: after every change of the
 * database, of the location or of the virtual folders it checks that the
 * folder and the selected items still exist and moves to a valid one.
 */
public class DatabaseBinder {

	Navigator folderTree;

	/**
	 * One sanitizer instance is reused for every scheduled check.
	 */
	private final TransactionCallback sanitizer = new LocationSanitizer(this);

	public void setFolderTree(Navigator navigator) {
		folderTree = navigator;
		navigator.addListener(new SessionListener(this));
	}

	public void setModel(FolderRegistry folders) {
		folders.addListener(new VirtualFolderListener(this));
	}

	public void setDatabase(Database database) {
		database.addListener(new RefreshingDatabaseListener(this));
	}

	/** Checks the current location once more */
	public void register() {
		BaseController.getInstance().scheduleRender(sanitizer);
	}

	/**
	 * The location nearest to the given one that is valid now: the folder or
	 * its nearest existing ancestor in the view, and the selected items that
	 * are still in it. Edit mode stays on only for the single item still there.
	 */
	public static SelectionState buildSelection(ItemHandler view, Object folder, Object single,
			Object[] selection, boolean editMode, Transaction transaction) {
		Object validFolder = folder;
		// Container nodes are kept as they are. Only real folders are checked against the
		// database.
		if (!(folder instanceof ContainerNode)) {
			Object root = view.getRoot(transaction);
			// A folder that no longer exists falls back to the view root.
			validFolder = exists(folder, transaction) ? folder : root;
			Object top = validFolder;
			// Walks up to confirm the folder sits under this view's root. A folder outside it ends
			// at null, and the root is used instead.
			while (top != null && top != root)
				top = view.getParent(top, transaction);
			if (top != root)
				validFolder = root;
		}

		List items = new ArrayList();
		for (int i = 0; selection != null && i < selection.length; i++) {
			Object item = selection[i];
			if (!exists(item, transaction))
				continue;
			// In a container node any existing item stays. Otherwise only direct children of the
			// folder stay.
			if (validFolder instanceof ContainerNode || view.getParent(item, transaction) == validFolder)
				items.add(item);
		}
		// An empty result becomes null, meaning no selection.
		Object[] validSelection = items.isEmpty() ? null : items.toArray();

		// Edit mode survives only when exactly the edited item remains selected.
		boolean edit = editMode && single != null && items.size() == 1 && items.get(0) == single;
		boolean dirty = edit && transaction.isDirty(single);
		return new SelectionState(view, validFolder, validSelection, edit, dirty);
	}

	private static boolean exists(Object item, Transaction transaction) {
		if (item instanceof ContainerNode)
			return true;
		try {
			// Used only to probe existence: an item that is gone throws InvalidItemStateException.
			transaction.getPrimaryType(item);
			return true;
		} catch (InvalidItemStateException e) {
			return false;
		}
	}
}
