package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.PathNotFoundException;

/**
 * Brings the system items of an older database up to date, one version at a time.
 */
class DatabaseUpgrader {

	/**
	 * System items are looked up by these names directly under the root item.
	 */
	private static final String LOCATION_NAME = TransactionHelper.PREFIX + "location";
	private static final String VERSION_PROPERTY = TransactionHelper.PREFIX + "ver";

	static boolean hasNoCardTemplates(Transaction transaction) {
		return !hasSystemItem(TransactionHelper.CARD_TEMPLATE_LIST_NAME, transaction);
	}

	static boolean hasNoLocation(Transaction transaction) {
		return !hasSystemItem(LOCATION_NAME, transaction);
	}

	/** Adds the card template list with the stock templates when it is missing */
	static void ensureCardTemplates(Transaction transaction) {
		// Does nothing when the list already exists, so both repair and upgrade can call it.
		if (!hasNoCardTemplates(transaction))
			return;
		transaction.addItem(transaction.getRootItem(), "jla:CardTemplateList",
				TransactionHelper.CARD_TEMPLATE_LIST_NAME, TransactionHelper.CARD_TEMPLATE_LIST_ID);
		TransactionHelper.addStockTemplates(transaction);
	}

	/** Adds the item that keeps the last location when it is missing */
	static void ensureLocation(Transaction transaction) {
		if (!hasNoLocation(transaction))
			return;
		// The location item is added with no type.
		transaction.addItem(transaction.getRootItem(), null, LOCATION_NAME, TransactionHelper.LOCATION_ID);
	}

	/** Version 2 has the task context list */
	static void upgradeToV2(Transaction transaction) {
		// Adds the item only if it is missing, so rerunning this step is harmless. The version is
		// stamped either way.
		if (!hasSystemItem(TransactionHelper.TASK_CONTEXT_LIST_NAME, transaction))
			transaction.addItem(transaction.getRootItem(), "jla:TaskContextList",
					TransactionHelper.TASK_CONTEXT_LIST_NAME, TransactionHelper.TASK_CONTEXT_LIST_ID);
		setVersion(2L, transaction);
	}

	/** Version 3 has the trash */
	static void upgradeToV3(Transaction transaction) {
		// Adds the trash only if it is missing. The version is stamped either way.
		if (!hasSystemItem(TransactionHelper.TRASH_NAME, transaction))
			transaction.addItem(transaction.getRootItem(), "jla:Trash", TransactionHelper.TRASH_NAME,
					TransactionHelper.TRASH_ID);
		setVersion(3L, transaction);
	}

	/** Version 4 has card templates and the location item */
	static void upgradeToV4(Transaction transaction) {
		// Each ensure call skips what already exists.
		ensureCardTemplates(transaction);
		ensureLocation(transaction);
		setVersion(4L, transaction);
	}

	static boolean hasSystemItem(String name, Transaction transaction) {
		try {
			// A missing name throws PathNotFoundException, which counts as absent. Other
			// exceptions pass on.
			transaction.getItemByName(transaction.getRootItem(), name);
			return true;
		} catch (PathNotFoundException e) {
			return false;
		}
	}

	private static void setVersion(long version, Transaction transaction) {
		// The version is stored on the folders root, not on the database root item.
		transaction.setPropertyAsLong(TransactionHelper.getFoldersRoot(transaction), VERSION_PROPERTY, version);
	}
}
