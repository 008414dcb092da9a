/*
 * Builds the localized "items moved" message from the item count and the folder name, then shows
 * it through the moving operation's services.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Tells how many items were moved and where.
 */
class MoveOutcomeRunnable implements Runnable
{
	final MoveItemsOperation owner;
	private final Object[] items;
	private final String folder;

	MoveOutcomeRunnable(MoveItemsOperation owner, Object[] items, String folder)
	{
		this.owner = owner;
		this.items = items;
		this.folder = folder;
	}

	@Override
	public void run()
	{
		owner.services.displayMessage(String.format(CMsg.getMessage("moveItemsOperation.itemsMoved"), items.length, folder), true);
	}
}
