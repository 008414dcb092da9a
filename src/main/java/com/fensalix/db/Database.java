/*
 * Manages one logged-in session over a storage file and guards it with a lock held by one write
 * transaction or by any number of readers. Writers may re-enter: writeDepth counts nested begins,
 * and only the outermost endTransaction releases the lock and fires the events. Waiting uses wait
 * and notifyAll on this with a fixed deadline and fails with the holder's reason. Creation, login
 * and upgrade pass through open, which runs the application's initializer in a first write
 * transaction; syncWithPeer exchanges changes with another database under the write lock.
 */
package com.fensalix.db;

import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.DatabaseNeedsToBeUpgraded;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.NotLoggedInException;
import com.fensalix.db.exceptions.StorageIOException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// One database file, one writer or many readers at a time.
public class Database {

	/**
	 * Used when a caller gives no timeout, in milliseconds.
	 */
	static final int DEFAULT_TIMEOUT_MS = 500;

	/**
	 * Event codes passed to fire, one per listener callback.
	 */
	static final int PROPERTY_CHANGED = 0;
	static final int STRUCTURE_CHANGED = 1;
	static final int UNLOCKED = 2;
	static final int COMMITTED = 3;
	static final int ROLLED_BACK = 4;
	static final int LOGGED_IN = 5;
	static final int LOGGED_OUT = 6;
	static final int SYNC_STARTED = 7;
	static final int SYNC_FINISHED = 8;

	final IAppInitializer initializer;
	final KeyManagerProvider keyManagerProvider;
	/**
	 * Copy-on-write lets fire iterate while listeners are added or removed, even from inside a
	 * callback.
	 */
	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
	private volatile File file;

	/**
	 * Null while logged out; every begin method and logOut check it first and throw
	 * NotLoggedInException.
	 */
	volatile Session session;
	// Lock state, guarded by this
	private Transaction writer;
	/**
	 * The thread that opened the write transaction; its own commands may re-enter it.
	 */
	private Thread writerThread;
	/**
	 * Number of begins not yet matched by endTransaction.
	 */
	private int writeDepth;
	/**
	 * Open read transactions; readReason is the reason of the first one, reported when a writer
	 * times out waiting for them.
	 */
	private int readers;
	private LockingReason readReason;
	private SyncServer syncServer;

	public Database(IAppInitializer initializer, KeyManagerProvider keyManagerProvider) {
		this.initializer = initializer;
		this.keyManagerProvider = keyManagerProvider;
	}

	public void setDatabaseFile(File file) {
		this.file = file;
	}

	public void addListener(IDatabaseListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeListener(IDatabaseListener listener) {
		listeners.remove(listener);
	}

	public Transaction beginTransaction(LockingReason reason) {
		return beginTransaction(reason, DEFAULT_TIMEOUT_MS);
	}

	// The write lock. UI_RENDERING requests join the open write transaction
	// (the navigator's edit transaction) unless it disabled reusing; so do
	// the commands of the thread that holds it (Save, for one).
	public synchronized Transaction beginTransaction(LockingReason reason, int timeoutMs) {
		// The deadline is fixed once, so each retry after a notify waits only for what is left of
		// timeoutMs.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			if (session == null) {
				throw new NotLoggedInException(reason);
			}
			// Example: while a reusable edit transaction is open, a render from another thread
			// gets that same transaction with writeDepth raised from 1 to 2 instead of waiting.
			if (writer != null && writer.reusable && (reason == LockingReason.UI_RENDERING || writerThread == Thread.currentThread())) {
				writeDepth++;
				return writer;
			}
			// A fresh write lock needs both no writer and no readers.
			if (writer == null && readers == 0) {
				writer = new Transaction(this, reason, false);
				writerThread = Thread.currentThread();
				writeDepth = 1;
				return writer;
			}
			await(end);
		}
	}

	// The outermost end rolls back what was not committed.
	public void endTransaction() {
		Transaction tx;
		boolean structure;
		boolean rolledBack;
		synchronized (this) {
			// Inner ends only lower the depth: 2 becomes 1 and the lock stays held.
			if (--writeDepth > 0) {
				return;
			}
			tx = writer;
			tx.bulk = false;
			writer = null;
			writerThread = null;
			// Wakes waiting writers, readers and logOut before any listener runs.
			notifyAll();
			// The flag is reset here so the next transaction starts clean; the event carries the
			// transaction that just ended.
			structure = session != null && session.structureChanged;
			if (structure) {
				session.structureChanged = false;
			}
			rolledBack = session != null && session.dirty;
			if (rolledBack) {
				session.rollback();
			}
		}
		if (structure) {
			fire(STRUCTURE_CHANGED, new TransactionEvent(tx));
		}
		if (rolledBack) {
			fire(ROLLED_BACK, null);
		}
		// UNLOCKED is fired on every outermost end, after any STRUCTURE_CHANGED and ROLLED_BACK.
		fire(UNLOCKED, null);
	}

	public synchronized Transaction beginReadTransaction(LockingReason reason, int timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			if (session == null) {
				throw new NotLoggedInException(reason);
			}
			// the writer's own thread can't wait for itself: it reads through its transaction
			if (writer == null || writer.reusable && (reason == LockingReason.UI_RENDERING || writerThread == Thread.currentThread())) {
				// Only the first reader's reason is kept, the one a blocked writer reports.
				if (readers++ == 0) {
					readReason = reason;
				}
				// Inside a reusable write transaction the read shares the writer's object, yet
				// readers still counts it, so endReadTransaction must be called as well.
				return writer != null ? writer : new Transaction(this, reason, true);
			}
			await(end);
		}
	}

	public synchronized void endReadTransaction() {
		// Only the last reader wakes the waiters, since a writer needs readers at 0.
		if (--readers == 0) {
			notifyAll();
		}
	}

	// Waits for the lock to change, or fails with the holder's reason.
	private void await(long end) {
		// The reason is read at each call, so the exception names whoever holds the lock at that
		// moment.
		LockingReason holder = writer != null ? writer.reason : readReason;
		long left = end - System.currentTimeMillis();
		if (left <= 0) {
			throw new DatabaseLockedException(holder);
		}
		try {
			wait(left);
		} catch (InterruptedException e) {
			// The interrupt flag is restored before failing, so callers further up can still see
			// it.
			Thread.currentThread().interrupt();
			throw new DatabaseLockedException(holder);
		}
	}

	public void createNewDatabaseAndLogIn(String password, boolean remote) {
		// An existing file is never overwritten here.
		if (file == null || file.exists()) {
			throw new StorageIOException("Cannot create the database " + file, null);
		}
		Storage storage = new Storage(file);
		storage.create(password);
		Session s = Session.create(storage);
		s.remote = remote;
		open(s, null, false, null, null);
		fire(LOGGED_IN, Boolean.valueOf(remote));
	}

	// Opens the file; when already logged in, checks the password.
	public void logIn(String password, boolean remote) {
		Session s = session;
		// When already logged in, only the password is checked and the session kept; remote stays
		// true only if every login so far was remote.
		if (s != null) {
			if (!s.storage.matches(password)) {
				throw new LoginException();
			}
			s.remote &= remote;
		} else {
			Storage storage = new Storage(file);
			s = Session.read(storage.load(password), storage);
			// An older format is refused at login; upgrade loads the file again and rewrites it.
			if (storage.format < Storage.FORMAT) {
				throw new DatabaseNeedsToBeUpgraded();
			}
			s.remote = remote;
			open(s, null, false, null, null);
		}
		fire(LOGGED_IN, Boolean.valueOf(remote));
	}

	public void upgrade(String password, boolean remote, IProgressMonitor monitor, String taskLabel, String commitLabel) {
		Storage storage = new Storage(file);
		Session s = Session.read(storage.load(password), storage);
		s.remote = remote;
		// Rewrites the file in the current format
		s.dirty = true;
		open(s, monitor, true, taskLabel, commitLabel);
		fire(LOGGED_IN, Boolean.valueOf(remote));
	}

	// Makes s the session and lets the application initialize it.
	private void open(Session s, IProgressMonitor monitor, boolean upgrade, String taskLabel, String commitLabel) {
		Transaction tx;
		synchronized (this) {
			if (session != null) {
				throw new IllegalStateException("Already logged in");
			}
			session = s;
			// open takes the write lock directly with depth 1, so the initializer runs with no
			// other writer or reader; endTransaction below releases it after the commit.
			writer = tx = new Transaction(this, LockingReason.INTERNAL_OPERATION, false);
			writeDepth = 1;
		}
		try {
			if (upgrade) {
				initializer.initAndUpgradeApp(tx, monitor, taskLabel);
			} else {
				initializer.initApp(tx, monitor);
			}
			tx.commit(monitor, commitLabel);
		} catch (RuntimeException e) {
			// On failure the session and lock are dropped without firing any event, and waiters
			// are woken.
			synchronized (this) {
				s.dispose();
				session = null;
				writer = null;
				writeDepth = 0;
				notifyAll();
			}
			throw e;
		}
		endTransaction();
	}

	// Needs the lock free; changes not committed are lost.
	public void logOut(int timeoutMs) {
		Session s;
		synchronized (this) {
			// Same deadline wait as the begin methods; if the lock stays held, logOut fails with
			// DatabaseLockedException.
			long end = System.currentTimeMillis() + timeoutMs;
			while (true) {
				if (session == null) {
					throw new NotLoggedInException(LockingReason.NO_REASON);
				}
				if (writer == null && readers == 0) {
					break;
				}
				await(end);
			}
			s = session;
			session = null;
			// Waiters are woken so they see the null session and throw NotLoggedInException.
			s.dispose();
			notifyAll();
		}
		fire(LOGGED_OUT, Boolean.valueOf(s.remote));
	}

	public boolean isLoggedInLocally() {
		Session s = session;
		return s != null && !s.remote;
	}

	// False if oldPassword is wrong.
	public boolean changePassword(String oldPassword, String newPassword) {
		Session s = session;
		// Works while logged out too, by opening the file directly; locking the storage object
		// keeps two password changes on the same object apart.
		Storage storage = s != null ? s.storage : new Storage(file);
		synchronized (storage) {
			byte[] data;
			try {
				data = storage.load(oldPassword);
			} catch (LoginException e) {
				return false;
			}
			// The data read with the old password is saved under the new one; if that save throws,
			// the old password is loaded again before rethrowing.
			storage.create(newPassword);
			try {
				storage.save(data);
			} catch (RuntimeException e) {
				storage.load(oldPassword);
				throw e;
			}
		}
		return true;
	}

	// Copies the committed file to destinationPath.
	public File backup(String destinationPath) {
		Session s = session;
		File destination = new File(destinationPath);
		(s != null ? s.storage : new Storage(file)).copyTo(destination);
		return destination;
	}

	// Adds a description of each problem found and fixed to problems.
	public void repair(List problems, IProgressMonitor monitor, String taskLabel, String commitLabel) {
		Transaction tx = beginTransaction(LockingReason.USER_COMMAND, DEFAULT_TIMEOUT_MS);
		try {
			tx.beginBulkMode();
			session.check(problems);
			initializer.repair(problems, tx, monitor, taskLabel);
			tx.commit(monitor, commitLabel);
		} finally {
			endTransaction();
		}
	}

	public synchronized IService<SyncServerParams> getSyncServer() {
		// Made on the first call and reused afterwards.
		if (syncServer == null) {
			syncServer = new SyncServer(this);
		}
		return syncServer;
	}

	// Syncs with a peer's sync server, or with a database file that opens
	// with the same password.
	public void syncWithPeer(PeerInfo peer, IProgressMonitor monitor) throws IOException {
		Transaction tx = beginTransaction(LockingReason.SYNC_WITH_SERVER, DEFAULT_TIMEOUT_MS);
		fire(SYNC_STARTED, Boolean.FALSE);
		try {
			tx.beginBulkMode();
			// UI renders wait for the end of the session
			tx.disableReusing();
			tx.commit(null, null);
			SyncSession other;
			// A peer on the file system is opened as a second Database that shares this
			// initializer and key manager provider.
			if (peer.isOnFileSystem) {
				Database file = new Database(initializer, keyManagerProvider);
				file.setDatabaseFile(new File(peer.host));
				other = new SyncSession(file);
			} else {
				other = new RemoteSession(peer.host, peer.port, initializer.getSyncInteropVersion());
			}
			try {
				Session s = session;
				// The other side is opened with this session's password and id and returns its own
				// id, which keys the sync mark.
				UniqueID server = other.open(s.storage.password, s.id, null);
				if (monitor != null) {
					// Three units of work: collect, merge, apply.
					monitor.beginTask(peer.name, 3);
				}
				Long mark = (Long) s.marks.get(server);
				// Only changes after this peer's mark are collected; with no mark yet, 0 is
				// passed.
				byte[] changes = SyncData.changes(s, mark == null ? 0 : mark.longValue());
				worked(monitor);
				changes = other.merge(changes);
				worked(monitor);
				SyncData.apply(s, changes, true, 0);
				// The next sync with this peer starts from seq + 1.
				s.marks.put(server, Long.valueOf(s.seq + 1));
				s.dirty = true;
				tx.commit(null, null);
				// The peer is acknowledged only after the local commit succeeded.
				other.acknowledge();
				worked(monitor);
			} finally {
				other.close();
			}
		} finally {
			// Whatever happened, the lock is released, the monitor finished and SYNC_FINISHED
			// fired, in that order.
			endTransaction();
			if (monitor != null) {
				monitor.done();
			}
			fire(SYNC_FINISHED, null);
		}
	}

	private static void worked(IProgressMonitor monitor) {
		if (monitor != null) {
			monitor.worked(1);
		}
	}

	// Listeners are called outside the lock; their failures are only logged.
	void fire(int event, Object arg) {
		// Listeners are called in the order added; a RuntimeException in one is logged and the
		// rest still run.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			IDatabaseListener l = (IDatabaseListener) it.next();
			try {
				switch (event) {
				case PROPERTY_CHANGED:
					l.propertyChanged((PropertyChangedEvent) arg);
					break;
				case STRUCTURE_CHANGED:
					l.structureChanged((TransactionEvent) arg);
					break;
				case UNLOCKED:
					l.writeLockUnlocked();
					break;
				case COMMITTED:
					l.transactionCommitted();
					break;
				case ROLLED_BACK:
					l.transactionRolledBack();
					break;
				case LOGGED_IN:
					// LOGGED_IN, LOGGED_OUT and SYNC_STARTED expect a non-null Boolean as arg.
					l.loggedIn(((Boolean) arg).booleanValue());
					break;
				case LOGGED_OUT:
					l.loggedOut(((Boolean) arg).booleanValue());
					break;
				case SYNC_STARTED:
					l.syncSessionStarted(((Boolean) arg).booleanValue());
					break;
				case SYNC_FINISHED:
					l.syncSessionFinished();
					break;
				}
			} catch (RuntimeException e) {
				Log.error("Database listener failed", e);
			}
		}
	}
}
