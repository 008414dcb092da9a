/*
 * Reports a finished delete operation: the message is chosen by whether the owner deleted
 * permanently or moved items to trash, filled with the count of owner.items, and the owner's views
 * are refreshed after it is shown.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class DeleteStatusRunnable implements Runnable {
	final DeleteItemsOperation owner;

	DeleteStatusRunnable(DeleteItemsOperation deleteItemsOperation) {
		owner = deleteItemsOperation;
	}

	@Override
	public void run() {
		if(owner.permanent) owner.notifier.displayMessage(String.format(CMsg.getMessage("deleteItemOperation.itemsDeleted"),owner.items.length), true);
		else owner.notifier.displayMessage(String.format(CMsg.getMessage("deleteItemOperation.itemsMovedToTrash"),owner.items.length), true);
		owner.notifier.refreshViews();
	}
}
