/*
 * Same behaviour as ReloadRunnable: running it calls updateVisibility on the listener's owner.
 */
package unnamed;

class ReloadRunnableAlt implements Runnable {

	final SyncStateListener owner;

	ReloadRunnableAlt(SyncStateListener syncStateListener) {
		owner = syncStateListener;
	}
	
	@Override
	public void run() {
		owner.owner.updateVisibility();
	}

}
