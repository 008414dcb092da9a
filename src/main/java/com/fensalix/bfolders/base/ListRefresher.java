/*
 * Runnable that asks the listener's controller to refresh its views when run.
 */
package com.fensalix.bfolders.base;

class ListRefresher implements Runnable {

	final ControllerDatabaseListener manager;

	ListRefresher(ControllerDatabaseListener manager) {
		this.manager = manager;
	}

	public void run() {
		manager.controller.refreshViews();
	}
}
