package com.fensalix.bfolders.base;

/**
 * After a local login: lets the controller resume its views.
 */
class ResumeTask implements Runnable {
	final ControllerDatabaseListener manager;

	ResumeTask(ControllerDatabaseListener manager) {
		this.manager = manager;
	}

	public void run() {
		manager.controller.onResume();
	}
}
