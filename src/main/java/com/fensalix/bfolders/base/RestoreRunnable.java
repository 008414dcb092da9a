package com.fensalix.bfolders.base;

/**
 * After a local logout: lets the controller pause its views.
 */
class RestoreRunnable implements Runnable {
	final ControllerDatabaseListener manager;

	RestoreRunnable(ControllerDatabaseListener manager) {
		this.manager = manager;
	}

	public void run() {
		manager.controller.onPause();
	}
}
