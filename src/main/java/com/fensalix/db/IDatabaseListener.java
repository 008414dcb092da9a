package com.fensalix.db;

/**
 * DatabaseListenerAdapter implements every method as a no-op for listeners that want only some
 * events.
 */
public interface IDatabaseListener {

	void structureChanged(TransactionEvent event);

	// Called in the writing thread, right after the change.
	void propertyChanged(PropertyChangedEvent event);

	void writeLockUnlocked();

	void transactionCommitted();

	void transactionRolledBack();

	void loggedIn(boolean remote);

	void loggedOut(boolean remote);

	// isSlave: this database serves a remote peer.
	void syncSessionStarted(boolean isSlave);

	void syncSessionFinished();
}
