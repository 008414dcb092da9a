package com.fensalix.db;

import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.PeerDatabaseException;
import com.fensalix.db.exceptions.SyncLogicException;

import java.io.IOException;

// The serving end of a sync session on a database (the sync server's, or a
// database file): checks the password, takes the lock, merges the client's
// changes and answers with its own. Its failures reach the client as
// PeerDatabaseException.
class SyncSession {

	private final Database db;
	private boolean loggedIn;
	private Transaction tx;
	private UniqueID client;
	private long merged;

	SyncSession(Database db) {
		this.db = db;
	}

	// Returns the ID of the serving database.
	UniqueID open(String password, UniqueID client, String refuseReason) throws IOException {
		try {
			if (refuseReason != null) {
				throw new SyncLogicException(refuseReason);
			}
			if (db.session == null) {
				// Logs in only when nobody is logged in, and remembers to log out in close.
				db.logIn(password, true);
				loggedIn = true;
			} else if (!db.session.storage.matches(password)) {
				throw new LoginException();
			}
			// The lock is held from open until close. Bulk mode holds back property events, and
			// UI_RENDERING cannot join.
			tx = db.beginTransaction(LockingReason.SERVING_REMOTE_SYNC_REQUEST, Database.DEFAULT_TIMEOUT_MS);
			tx.beginBulkMode();
			tx.disableReusing();
			this.client = client;
			db.fire(Database.SYNC_STARTED, Boolean.TRUE);
			return db.session.id;
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	// Takes the client's changes; returns the changes the client has not seen.
	byte[] merge(byte[] changes) throws IOException {
		try {
			Session s = db.session;
			Long saved = (Long) s.marks.get(client);
			// A client with no mark gets every item stamped after 0.
			long mark = saved == null ? 0 : saved.longValue();
			SyncData.apply(s, changes, false, mark);
			tx.commit(null, null);
			// Taken after the commit, so the next mark also covers what was just applied.
			merged = s.seq;
			return SyncData.changes(s, mark);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	// The client has the answer of merge.
	void acknowledge() throws IOException {
		try {
			// The mark moves only once the client confirms. Without the confirmation, the next
			// sync starts from the old mark again.
			db.session.marks.put(client, Long.valueOf(merged));
			db.session.dirty = true;
			tx.commit(null, null);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	void close() throws IOException {
		try {
			if (tx != null) {
				tx = null;
				db.endTransaction();
				db.fire(Database.SYNC_FINISHED, null);
			}
			// Logs out only if this session logged in and nobody is logged in locally.
			if (loggedIn && db.session != null && !db.isLoggedInLocally()) {
				loggedIn = false;
				db.logOut(Database.DEFAULT_TIMEOUT_MS);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	private static PeerDatabaseException failure(RuntimeException e) {
		if (e instanceof PeerDatabaseException) {
			return (PeerDatabaseException) e;
		}
		// Only login and lock failures keep their cause. Others pass on just the message.
		boolean kept = e instanceof LoginException || e instanceof DatabaseLockedException;
		return new PeerDatabaseException(e.getMessage() != null ? e.getMessage() : e.toString(), kept ? e : null);
	}
}
