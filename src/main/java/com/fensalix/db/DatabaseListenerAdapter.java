/*
 * Implements every database callback as a no-op, so a listener overrides only the events it needs,
 * as the status line and details pane listeners do.
 */
package com.fensalix.db;

public class DatabaseListenerAdapter implements IDatabaseListener {

	public void structureChanged(TransactionEvent event) {
	}

	public void propertyChanged(PropertyChangedEvent event) {
	}

	public void writeLockUnlocked() {
	}

	public void transactionCommitted() {
	}

	public void transactionRolledBack() {
	}

	public void loggedIn(boolean remote) {
	}

	public void loggedOut(boolean remote) {
	}

	public void syncSessionStarted(boolean isSlave) {
	}

	public void syncSessionFinished() {
	}
}
