package unnamed;

class ClosePeerTask implements Runnable {
	
	final SyncListener owner;

	ClosePeerTask(final SyncListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if ( owner.dialog != null ) {
			owner.dialog.close();
		}
	}
}
