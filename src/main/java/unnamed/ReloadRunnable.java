/*
 * Runnable that, each time it runs, calls updateVisibility on the owner of its SyncStateListener.
 */
package unnamed;

class ReloadRunnable implements Runnable {

	final SyncStateListener owner;

	ReloadRunnable(SyncStateListener syncStateListener) {
		owner = syncStateListener;
	}
	
	@Override
	public void run() {
		owner.owner.updateVisibility();
	}

}
