/*
 * Runnable that defers a single updatePeerList call on the owning dialog, passing the item list
 * and both flags exactly as they were captured at construction.
 */
package unnamed;

import java.util.List;

class ApplyItemsTask implements Runnable {
	final SyncDialog owner;
	private final List items;
	private final boolean removeExisting;
	private final boolean refresh;

	ApplyItemsTask(SyncDialog owner, final List items, final boolean removeExisting, final boolean refresh) {
		this.owner = owner;
		this.items = items;
		this.removeExisting = removeExisting;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		owner.updatePeerList( items, removeExisting, refresh );
	}
}
