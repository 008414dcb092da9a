package unnamed;

/**
 * Brings the main window up, so that the user can unlock the database for a
 * browser extension request.
 */
class ShowWindowTask implements Runnable {
	final WorkbenchController owner;

	ShowWindowTask(WorkbenchController owner) {
		this.owner = owner;
	}

	/**
	 * Only raises the window; unlocking is left to the user once it shows.
	 */
	public void run() {
		owner.activateWindow();
	}
}
