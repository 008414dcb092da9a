/*
 * Runnable that closes the owner's active dialog when it runs.
 */
package unnamed;

class CloseDialogTask implements Runnable {
	final SyncDialog owner;

	CloseDialogTask(SyncDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.closeActiveDialog();
	}		
}
