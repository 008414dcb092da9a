package com.fensalix.bfolders.base;

/**
 * After a local logout: lets the controller pause its views.
 */
class PauseTask implements Runnable {
	final ControllerDatabaseListener manager;

	PauseTask(ControllerDatabaseListener manager) {
		this.manager = manager;
	}

	public void run() {
		manager.controller.onPause();
	}
}
