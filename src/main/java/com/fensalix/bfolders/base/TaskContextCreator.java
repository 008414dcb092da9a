/*
 * Transaction callback that adds a task-context item to the task-context list, sets its title and
 * stores the item's unique ID in taskContextId for the caller to read afterwards.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import unnamed.TaskContextBase;
import unnamed.TransactionHelper;

class TaskContextCreator extends TaskContextBase {

	final BaseController owner;
	UniqueID taskContextId = null;
	private final String title;
	
	TaskContextCreator(BaseController owner, String title) {
		this.owner = owner;
		this.title = title;
	}
	
	@Override
	protected void doInTransaction(Transaction tx) {
		// An empty title creates nothing and leaves taskContextId null.
		if (title.length() == 0) {
			taskContextId = null;
			return;
		}
		Object result = tx.addItem(TransactionHelper.getTaskContextList(tx), "jla:TaskContext");
		tx.setPropertyAsString(result, "jla:title", title);
		taskContextId = tx.getUniqueID(result);
	}
	
}
