/*
 * Exercises a write transaction on one test database: what a commit keeps across logout and login,
 * what ending without commit or a rollback throws away, how a nested begin shares one transaction,
 * and which listener events fire around changes, commit and release. Tests open transactions with
 * write() and reopen the file with relogin, both from the shared base, and end each transaction
 * they begin.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.InvalidItemStateException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

// Commit, rollback, persistence and the events around them.
public class TransactionTest extends DbTestBase {

	@Test
	public void committedDataSurvivesLogoutAndLogin() {
		UniqueID ref = UniqueID.createNewUUID();
		// A time zone other than the default, read back after relogin to show the zone is stored
		// along with the instant.
		Calendar due = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
		due.setTimeInMillis(1700000000000L);
		Transaction tx = write();
		Object note = tx.addItem(folders(tx), "jla:Note");
		UniqueID id = tx.getUniqueID(note);
		tx.setPropertyAsString(note, "jlas:title", "Hello \u00e9");
		tx.setPropertyAsLong(note, "jla:sb", 42);
		tx.setPropertyAsBoolean(note, "jla:cl", true);
		tx.setPropertyAsDate(note, "jla:due", due);
		tx.setPropertyAsUniqueID(note, "jla:tmpl", ref);
		// A multi-valued property of two IDs, read back as an array in the same order.
		tx.setPropertyValues(note, "path", new Object[] { ref, id }, 9);
		tx.addMixin(note, "jla:HasNote");
		tx.commit(null, "commit");
		db.endTransaction();

		relogin();
		tx = db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		try {
			Object n = tx.getItemByUUID(folders(tx), id);
			assertEquals("jla:Note", tx.getPrimaryType(n));
			assertEquals("Hello \u00e9", tx.getPropertyAsString(n, "jlas:title"));
			assertEquals(42, tx.getPropertyAsLong(n, "jla:sb"));
			assertTrue(tx.getPropertyAsBoolean(n, "jla:cl"));
			assertEquals(due.getTimeInMillis(), tx.getPropertyAsDate(n, "jla:due").getTimeInMillis());
			assertEquals("Europe/Paris", tx.getPropertyAsDate(n, "jla:due").getTimeZone().getID());
			assertEquals(ref, tx.getPropertyAsUniqueID(n, "jla:tmpl"));
			assertArrayEquals(new Object[] { ref, id }, tx.getPropertyValues(n, "path"));
			assertTrue(tx.hasMixin(n, "jla:HasNote"));
		} finally {
			db.endReadTransaction();
		}
	}

	@Test
	public void changesNotCommittedAreLostAtLogout() {
		Transaction tx = write();
		tx.addItem(folders(tx), "jla:Note");
		// Ending without commit throws away the added note, so after relogin the folders root is
		// empty.
		db.endTransaction();
		relogin();
		tx = write();
		assertEquals(0, tx.getItems(folders(tx)).getSize());
		db.endTransaction();
	}

	@Test
	public void outermostEndRollsBackWhatWasNotCommitted() {
		Transaction tx = write();
		Object f = folders(tx);
		// A second begin on the same database returns the same transaction; only the outermost
		// endTransaction rolls back, so the note is still there after the inner end.
		assertSame(tx, write());
		tx.addItem(f, "jla:Note");
		db.endTransaction();
		assertEquals(1, tx.getItems(f).getSize());
		db.endTransaction();
		tx = write();
		assertEquals(0, tx.getItems(f).getSize());
		db.endTransaction();
	}

	@Test
	public void rollbackRestoresTheLastCommit() {
		Transaction tx = write();
		Object f = folders(tx);
		Object a = tx.addItem(f, "jla:Note");
		Object b = tx.addItem(f, "jla:Note");
		tx.setPropertyAsString(a, "jlas:title", "a");
		tx.commit(null, null);

		tx.setPropertyAsString(a, "jlas:title", "changed");
		tx.deleteItem(b);
		Object c = tx.addItem(f, "jla:Note");
		tx.insertItem(f, a, c, false);
		// Rollback undoes the title change, the delete, the new item c and the reorder together.
		tx.rollback();

		assertEquals("a", tx.getPropertyAsString(a, "jlas:title"));
		assertSame(b, tx.getItemAtIndex(f, 1));
		assertEquals(0, tx.getIndexOf(f, a));
		assertEquals(2, tx.getItems(f).getSize());
		assertFalse(tx.isDirty(a));
		// c existed only after the last commit, so any use of it after rollback throws.
		try {
			tx.getName(c);
			fail();
		} catch (InvalidItemStateException expected) {
		}
		db.endTransaction();
	}

	@Test
	public void listenersHearOfChangesCommitAndRelease() {
		final List events = new ArrayList();
		db.addListener(new DatabaseListenerAdapter() {
			public void propertyChanged(PropertyChangedEvent e) {
				events.add(e.propertyName);
			}

			public void structureChanged(TransactionEvent e) {
				events.add("structure");
			}

			public void transactionCommitted() {
				events.add("committed");
			}

			public void writeLockUnlocked() {
				events.add("unlocked");
			}
		});
		// new String makes a separate object, so assertSame proves the event passes the caller's
		// name object as it was given.
		String name = new String("jla:sb");
		Transaction tx = write();
		Object item = tx.addItem(folders(tx), "jla:Note");
		events.clear();
		tx.setPropertyAsLong(item, name, 1);
		// Setting the equal value again adds no second event.
		tx.setPropertyAsLong(item, name, 1);
		assertSame(name, events.get(0));
		// In bulk mode the set to 2 adds no property event; the list ends with one structure
		// event, then committed, then unlocked after endTransaction.
		tx.beginBulkMode();
		tx.setPropertyAsLong(item, name, 2);
		tx.commit(null, null);
		db.endTransaction();
		assertEquals("[jla:sb, structure, committed, unlocked]", events.toString());
	}
}
