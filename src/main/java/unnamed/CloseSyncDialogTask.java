/*
 * Runnable that closes the sync listener's progress dialog if one has been opened and stored on
 * the listener.
 */
package unnamed;

class CloseSyncDialogTask implements Runnable {
	
	final SyncListener owner;

	CloseSyncDialogTask(final SyncListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if ( owner.dialog != null ) {
			owner.dialog.close();
		}
	}
}
