package com.fensalix.bfolders.base;

/**
 * After a local login: lets the controller resume its views.
 */
class RunnableOwner implements Runnable {
	final ControllerDatabaseListener manager;

	RunnableOwner(ControllerDatabaseListener manager) {
		this.manager = manager;
	}

	public void run() {
		manager.controller.onResume();
	}
}
