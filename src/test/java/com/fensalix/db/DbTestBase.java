/*
 * Base for database tests: each test gets a new encrypted database file, created and logged in
 * before the test and logged out afterwards if still open. TestApp supplies the app rules the
 * database calls back into. It ensures a named folders root, refuses children under tasks and
 * stamps new items with "jla:crt". It also protects top-level items from deletion and leaves
 * "jla:crt" out of copies. The helpers open a write transaction without waiting, find the folders
 * root and log out then back in.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.PathNotFoundException;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// A fresh database with a small application: a folders root, and tasks
// that take no children.
public abstract class DbTestBase {

	static final String PASSWORD = "secret";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File file;
	Database db;

	static class TestApp implements IAppInitializer {
		public void initApp(Transaction tx, IProgressMonitor monitor) {
			Object root = tx.getRootItem();
			try {
				// Creates the folders root only when the lookup fails, so repeated initialisation
				// never adds a second one.
				tx.getItemByName(root, "jla:folders");
			} catch (PathNotFoundException e) {
				tx.addItem(root, "jla:Folder", "jla:folders", UniqueID.createNewUUID());
			}
		}

		public void initAndUpgradeApp(Transaction tx, IProgressMonitor monitor, String label) {
			initApp(tx, monitor);
		}

		public void repair(List problems, Transaction tx, IProgressMonitor monitor, String title) {
		}

		public void checkTypeCompatibility(Transaction tx, Object parent, String childType) {
			if ("jla:Task".equals(tx.getPrimaryType(parent))) {
				throw new IllegalArgumentException();
			}
		}

		/**
		 * Every new item gets "jla:crt", which is why it comes first in an item's property names.
		 */
		public void initNewItem(Transaction tx, Object item) {
			tx.setPropertyAsLong(item, "jla:crt", 1L);
		}

		/**
		 * Items directly under the root cannot be deleted.
		 */
		public boolean canDeleteItem(Transaction tx, Object item) {
			return tx.getParentItem(item) != tx.getRootItem();
		}

		public int getSyncInteropVersion() {
			return 4;
		}

		public boolean shouldCopyPropertyWithName(String name) {
			return !"jla:crt".equals(name);
		}
	}

	@Before
	public void createDatabase() throws Exception {
		file = new File(tmp.getRoot(), "test.jrb");
		db = new Database(new TestApp(), new KeyManagerProvider());
		db.setDatabaseFile(file);
		db.createNewDatabaseAndLogIn(PASSWORD, false);
	}

	@After
	public void releaseDatabase() {
		// Tests may already have logged out, so logout runs only when still logged in.
		if (db.isLoggedInLocally()) {
			db.logOut(0);
		}
	}

	Transaction write() {
		// A zero wait means failing at once if the lock is held.
		return db.beginTransaction(LockingReason.USER_COMMAND, 0);
	}

	Object folders(Transaction tx) {
		return tx.getItemByName(tx.getRootItem(), "jla:folders");
	}

	void relogin() {
		db.logOut(0);
		db.logIn(PASSWORD, false);
	}
}
