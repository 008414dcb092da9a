package unnamed;

class SyncRunnable implements Runnable {
	final SyncDialog owner;

	SyncRunnable(SyncDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.closeActiveDialog();
	}		
}
