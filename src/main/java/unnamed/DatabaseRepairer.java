/*
 * Checks four system items in a fixed order: task context list, trash, card template list and
 * location item. Each one that is missing is recreated, with DatabaseUpgrader doing the lookups
 * and rebuilding the last two. For each item put back, one localized message naming it is appended
 * to the caller's list, which must accept additions. Nothing is added when all four exist.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

import java.util.List;

/**
 * Puts back the system items a damaged database lacks and reports each.
 */
class DatabaseRepairer {

	static void repair(List repairItems, Transaction transaction) {
		Object root = transaction.getRootItem();
		if (!DatabaseUpgrader.hasSystemItem(TransactionHelper.TASK_CONTEXT_LIST_NAME, transaction)) {
			// Created under the transaction's root with its fixed name and id, as upgradeToV2
			// does.
			transaction.addItem(root, "jla:TaskContextList", TransactionHelper.TASK_CONTEXT_LIST_NAME,
					TransactionHelper.TASK_CONTEXT_LIST_ID);
			repairItems.add(String.format(CMsg.getMessage("databaseRepairer.restoredItem"),
					TransactionHelper.TASK_CONTEXT_LIST_NAME));
		}
		if (!DatabaseUpgrader.hasSystemItem(TransactionHelper.TRASH_NAME, transaction)) {
			transaction.addItem(root, "jla:Trash", TransactionHelper.TRASH_NAME, TransactionHelper.TRASH_ID);
			repairItems.add(String.format(CMsg.getMessage("databaseRepairer.restoredItem"),
					TransactionHelper.TRASH_NAME));
		}
		if (DatabaseUpgrader.hasNoCardTemplates(transaction)) {
			DatabaseUpgrader.ensureCardTemplates(transaction);
			repairItems.add(String.format(CMsg.getMessage("databaseRepairer.restoredItem"),
					TransactionHelper.CARD_TEMPLATE_LIST_NAME));
		}
		if (DatabaseUpgrader.hasNoLocation(transaction)) {
			DatabaseUpgrader.ensureLocation(transaction);
			repairItems.add(String.format(CMsg.getMessage("databaseRepairer.restoredItem"), "jla:location"));
		}
	}
}
