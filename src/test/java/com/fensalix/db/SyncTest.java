/*
 * Runs two real databases in a temporary folder, one serving sync on a loopback port chosen fresh
 * for each test, and checks that a sync started by the client leaves both with the same folder
 * tree. Each test writes through write(), commits and calls endTransaction so the lock is free,
 * then calls syncWithPeer and compares the tree() text of both sides. A listener on the server
 * records session start and finish into events, so a test can tell whether a session ever opened.
 * The server's sync service is stopped after every test.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.PeerDatabaseException;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Two databases synced through the sync server and client on loopback.
public class SyncTest {

	/**
	 * Looked up by folders() in every helper, so the tree comparisons and find() only see items
	 * below this root.
	 */
	public static final UniqueID FOLDERS = UniqueID.createFromUUIDString("0ff2f1e0-85fd-471c-8192-02e2708f4325");

	// The folders root has the same ID everywhere, as in the application
	public static class App extends DbTestBase.TestApp {
		public void initApp(Transaction tx, IProgressMonitor monitor) {
			// The lookup guard means a repeated call finds the existing root and adds nothing, so
			// there is never a second root with this ID.
			if (tx.getItemByUUID(tx.getRootItem(), FOLDERS) == null) {
				tx.addItem(tx.getRootItem(), "jla:Folder", "jla:folders", FOLDERS);
			}
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Database client;
	Database server;
	PeerInfo peer;
	/**
	 * Filled only by the server listener added in start(); tests compare it through its toString
	 * text.
	 */
	List events = new ArrayList();

	/**
	 * Each test gets fresh files named name.jrb, because the TemporaryFolder rule makes a new
	 * folder per test.
	 */
	Database create(String name, String password) throws Exception {
		Database db = new Database(new App(), new KeyManagerProvider());
		db.setDatabaseFile(new File(tmp.getRoot(), name + ".jrb"));
		db.createNewDatabaseAndLogIn(password, false);
		return db;
	}

	@Before
	public void start() throws Exception {
		client = create("client", "secret");
		server = create("server", "secret");
		// Binding port 0 lets the system pick a free port; closing the socket at once frees that
		// number for the sync server to bind.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		server.getSyncServer().setParams(new SyncServerParams(port));
		server.getSyncServer().start();
		// refusals reuses peer.port when it reconfigures the server.
		peer = PeerInfo.createPreset("server", "127.0.0.1", port);
		server.addListener(new DatabaseListenerAdapter() {
			// addChangeMoveDeleteBothWays expects this call to arrive with true on the server.
			public void syncSessionStarted(boolean isSlave) {
				events.add("server started " + isSlave);
			}

			public void syncSessionFinished() {
				events.add("server finished");
			}
		});
	}

	@After
	public void stop() {
		server.getSyncServer().stop();
	}

	/**
	 * Callers commit and then call endTransaction on the same database, so the lock is released
	 * before the next sync.
	 */
	Transaction write(Database db) {
		return db.beginTransaction(LockingReason.USER_COMMAND, 0);
	}

	Object folders(Transaction tx) {
		return tx.getItemByUUID(tx.getRootItem(), FOLDERS);
	}

	// Titles of the items of the folders root and of their children, in order
	String tree(Database db) {
		// The read transaction is ended in finally, so a failing lookup does not leave the
		// database locked for the next sync.
		Transaction tx = db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		try {
			return tree(tx, folders(tx));
		} finally {
			db.endReadTransaction();
		}
	}

	/**
	 * A title gets + when the item has the HasNote mixin, and children are wrapped in parentheses;
	 * for example a folder a with child a1, then b, gives "a(a1) b". The space after each item is
	 * trimmed once at the end, and a parent with no children gives the empty string.
	 */
	String tree(Transaction tx, Object parent) {
		StringBuilder b = new StringBuilder();
		for (ItemIterator it = tx.getItems(parent); it.hasNext();) {
			Object i = it.nextItem();
			b.append(tx.getPropertyAsText(i, "jlas:title")).append(tx.hasMixin(i, "jla:HasNote") ? "+" : "");
			if (tx.getItems(i).getSize() > 0) {
				b.append('(').append(tree(tx, i)).append(')');
			}
			b.append(' ');
		}
		return b.toString().trim();
	}

	Object add(Transaction tx, Object parent, String title) {
		Object i = tx.addItem(parent, "jla:Folder");
		tx.setPropertyAsString(i, "jlas:title", title);
		return i;
	}

	/**
	 * Searches only the direct children of the folders root and returns the first with an exactly
	 * equal title, or null; nested items such as a1 are not found.
	 */
	Object find(Transaction tx, String title) {
		for (ItemIterator it = tx.getItems(folders(tx)); it.hasNext();) {
			Object i = it.nextItem();
			if (title.equals(tx.getPropertyAsText(i, "jlas:title"))) {
				return i;
			}
		}
		return null;
	}

	@Test(timeout = 20000)
	public void addChangeMoveDeleteBothWays() throws Exception {
		Transaction tx = write(client);
		Object a = add(tx, folders(tx), "a");
		add(tx, a, "a1");
		add(tx, folders(tx), "b");
		tx.commit(null, null);
		client.endTransaction();
		tx = write(server);
		add(tx, folders(tx), "s");
		tx.commit(null, null);
		server.endTransaction();

		client.syncWithPeer(peer, null);
		assertEquals("a(a1) b s", tree(client));
		assertEquals(tree(client), tree(server));
		// The listener saw exactly one session, reported with isSlave true.
		assertEquals("[server started true, server finished]", events.toString());

		// moved, changed and deleted on the server, a note added on the client
		tx = write(server);
		Object s = find(tx, "s");
		// With true, s is placed before a; b is then moved under s, a is renamed A, and A's only
		// child a1 is deleted, which leads to the expected "s(b) A" with the client's note mixin
		// merged as +.
		tx.insertItem(folders(tx), s, find(tx, "a"), true);
		tx.appendItem(s, find(tx, "b"));
		tx.setPropertyAsString(find(tx, "a"), "jlas:title", "A");
		// find works with "A" here because the rename above already happened in this transaction.
		tx.deleteItem(tx.getItemAtIndex(find(tx, "A"), 0));
		tx.commit(null, null);
		server.endTransaction();
		tx = write(client);
		tx.addMixin(find(tx, "a"), "jla:HasNote");
		tx.commit(null, null);
		client.endTransaction();

		client.syncWithPeer(peer, null);
		assertEquals("s(b) A+", tree(client));
		assertEquals(tree(client), tree(server));

		// a server logged out serves by logging in for the session
		server.logOut(0);
		tx = write(client);
		tx.deleteItem(find(tx, "s"));
		tx.commit(null, null);
		client.endTransaction();
		client.syncWithPeer(peer, null);
		assertFalse(server.isLoggedInLocally());
		server.logIn("secret", false);
		assertEquals("A+", tree(server));
		// Three records: a1 from the server's delete, and s with its child b from the client's
		// delete.
		assertEquals(3, server.session.deleted.size());
	}

	@Test(timeout = 20000)
	public void clientWinsConflictsOtherChangesMergeLicenceKeepsLower() throws Exception {
		Transaction tx = write(client);
		Object a = add(tx, folders(tx), "a");
		tx.commit(null, null);
		client.endTransaction();
		client.syncWithPeer(peer, null);

		tx = write(client);
		tx.setPropertyAsString(a, "jlas:title", "client");
		tx.setLicensePropertyAsLong("PID-3-4", 200);
		tx.commit(null, null);
		client.endTransaction();
		tx = write(server);
		Object s = find(tx, "a");
		tx.setPropertyAsString(s, "jlas:title", "server");
		tx.setPropertyAsString(s, "jlas:note", "kept");
		tx.setLicensePropertyAsLong("PID-3-4", 100);
		tx.commit(null, null);
		server.endTransaction();

		// Both sides changed the title of a: the client's value wins on both, the note set only on
		// the server is merged in, and the licence value ends at the lower of 200 and 100.
		client.syncWithPeer(peer, null);
		assertEquals("client", tree(client));
		assertEquals("client", tree(server));
		tx = client.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		assertEquals("kept", tx.getPropertyAsString(a, "jlas:note"));
		assertEquals(100, tx.getLicensePropertyAsLong("PID-3-4"));
		client.endReadTransaction();
		// server.session.license holds the server's licence values after the sync.
		assertEquals(Long.valueOf(100), server.session.license.get("PID-3-4"));
	}

	@Test(timeout = 20000)
	public void deletionWinsOverChange() throws Exception {
		Transaction tx = write(client);
		Object a = add(tx, folders(tx), "a");
		UniqueID id = tx.getUniqueID(a);
		tx.commit(null, null);
		client.endTransaction();
		client.syncWithPeer(peer, null);

		tx = write(client);
		tx.setPropertyAsString(a, "jlas:title", "changed");
		tx.commit(null, null);
		client.endTransaction();
		tx = write(server);
		tx.deleteItem(find(tx, "a"));
		tx.commit(null, null);
		server.endTransaction();

		// The server's delete beats the client's title change, so a is gone on both sides.
		client.syncWithPeer(peer, null);
		assertEquals("", tree(client));
		assertEquals("", tree(server));

		// added again under its ID after the deletion was synced, as redo does
		tx = write(client);
		// Empty name with the old ID; the next sync brings the item back to the server despite the
		// deletion synced before.
		tx.setPropertyAsString(tx.addItem(folders(tx), "jla:Folder", "", id), "jlas:title", "redone");
		tx.commit(null, null);
		client.endTransaction();
		client.syncWithPeer(peer, null);
		assertEquals("redone", tree(server));
	}

	@Test(timeout = 20000)
	public void refusals() throws Exception {
		// The second argument makes the server refuse the session with that text, which reaches
		// the client as the exception message with no cause.
		server.getSyncServer().setParams(new SyncServerParams(peer.port, "not licensed"));
		try {
			client.syncWithPeer(peer, null);
			fail();
		} catch (PeerDatabaseException e) {
			assertEquals("not licensed", e.getMessage());
			assertNull(e.getCause());
		}
		server.getSyncServer().setParams(new SyncServerParams(peer.port));

		// A write transaction held on the server makes the session fail, and the
		// DatabaseLockedException cause carries the reason the lock was taken with.
		server.beginTransaction(LockingReason.UI_EDIT_ITEM, 0);
		try {
			client.syncWithPeer(peer, null);
			fail();
		} catch (PeerDatabaseException e) {
			assertEquals(LockingReason.UI_EDIT_ITEM, ((DatabaseLockedException) e.getCause()).reason);
		}
		// Released so the server can be locked by the next sync.
		server.endTransaction();

		// Its password differs from the server's, and the failure shows as a LoginException cause.
		Database other = create("other", "different");
		try {
			other.syncWithPeer(peer, null);
			fail();
		} catch (PeerDatabaseException e) {
			assertTrue(e.getCause() instanceof LoginException);
		}
		// None of the refused attempts fired the server's session events, and the client stays
		// logged in after them.
		assertTrue(events.isEmpty());
		assertTrue(client.isLoggedInLocally());
	}

	@Test(timeout = 20000)
	public void syncsWithDatabaseFile() throws Exception {
		Transaction tx = write(client);
		add(tx, folders(tx), "a");
		tx.commit(null, null);
		client.endTransaction();
		tx = write(server);
		add(tx, folders(tx), "s");
		tx.commit(null, null);
		server.endTransaction();
		// The server is logged out before its file is used as the peer.
		server.logOut(0);

		// A file-system peer takes the file path in host, in place of an address and port.
		PeerInfo file = new PeerInfo();
		file.isOnFileSystem = true;
		file.host = new File(tmp.getRoot(), "server.jrb").getPath();
		client.syncWithPeer(file, null);
		assertEquals("a s", tree(client));
		// Logging in again reads the file the client synced with, so the merge shows on both
		// sides.
		server.logIn("secret", false);
		assertEquals("a s", tree(server));
	}
}
