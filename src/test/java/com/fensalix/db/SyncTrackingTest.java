/*
 * Checks the bookkeeping one test database keeps for sync: deletion records in db.session.deleted,
 * keyed by item ID with the commit sequence as value, and per-item maps from property name to the
 * sequence of the commit that last changed it. Records appear only at commit, survive relogin, and
 * go away through a committed forgetDeletedItems or when an item is added again under a deleted
 * ID.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

// Deletion records and changed properties, kept for sync.
public class SyncTrackingTest extends DbTestBase {

	@Test
	public void deletionRecordsUntilOptimized() {
		Transaction tx = write();
		Object f = folders(tx);
		Object a = tx.addItem(f, "jla:Folder");
		Object a1 = tx.addItem(a, "jla:Note");
		tx.commit(null, null);
		UniqueID idA = tx.getUniqueID(a);
		UniqueID idA1 = tx.getUniqueID(a1);

		tx.deleteItem(a);
		// An item added and deleted before any commit leaves no record; the key list checked later
		// holds only idA and idA1.
		tx.deleteItem(tx.addItem(f, "jla:Note"));
		try {
			// Deleting the folders root itself is refused.
			tx.deleteItem(f);
			fail();
		} catch (com.fensalix.db.exceptions.UnsupportedOperationException expected) {
		}
		// Nothing is recorded before commit.
		assertTrue(db.session.deleted.isEmpty());
		tx.commit(null, null);
		long seq = db.session.seq;
		// Deleting a also records its child a1, parent first, and a's record holds the sequence of
		// that commit.
		assertEquals(Arrays.asList(idA, idA1), Arrays.asList(db.session.deleted.keySet().toArray()));
		assertEquals(Long.valueOf(seq), db.session.deleted.get(idA));
		db.endTransaction();

		relogin();
		assertEquals(2, db.session.deleted.size());
		tx = write();
		// Returns how many records were forgotten; after rollback both records are back, so the
		// second call again counts 2, and only the committed call empties the set across relogin.
		assertEquals(2, tx.forgetDeletedItems(null, "optimize"));
		tx.rollback();
		assertEquals(2, db.session.deleted.size());
		assertEquals(2, tx.forgetDeletedItems(null, "optimize"));
		tx.commit(null, null);
		db.endTransaction();
		relogin();
		assertTrue(db.session.deleted.isEmpty());
	}

	// an item added again under its old ID, as redo does, loses its deletion record
	@Test
	public void itemAddedAgainIsNoLongerDeleted() {
		Transaction tx = write();
		Object a = tx.addItem(folders(tx), "jla:Note");
		tx.commit(null, null);
		UniqueID id = tx.getUniqueID(a);
		tx.deleteItem(a);
		tx.commit(null, null);
		// Same ID as the deleted item.
		tx.addItem(folders(tx), "jla:Note", "", id);
		tx.commit(null, null);
		assertTrue(db.session.deleted.isEmpty());
		db.endTransaction();
	}

	@Test
	public void changedPropertiesAreTrackedPerCommit() {
		Transaction tx = write();
		Object f = folders(tx);
		Object a = tx.addItem(f, "jla:Note");
		Object b = tx.addItem(f, "jla:Note");
		// A freshly added item counts as new and as having changed properties before any property
		// is set.
		assertTrue(tx.isNew(a));
		assertEquals(Arrays.asList(a, b), tx.getItemsWithChangedProperties());
		tx.setPropertyAsString(a, "jlas:title", "x");
		tx.setPropertyAsString(b, "jlas:title", "y");
		tx.commit(null, null);
		long first = db.session.seq;
		assertFalse(tx.isNew(a));
		assertFalse(tx.isDirty(a));
		assertTrue(tx.getItemsWithChangedProperties().isEmpty());

		// Writing the value a already has leaves it clean; removing the title and setting sb make
		// it dirty, while b, untouched, stays clean.
		tx.setPropertyAsString(a, "jlas:title", "x");
		assertFalse(tx.isDirty(a));
		tx.setPropertyAsString(a, "jlas:title", null);
		tx.setPropertyAsLong(a, "jla:sb", 3);
		assertTrue(tx.isDirty(a));
		assertFalse(tx.isDirty(b));
		assertEquals(Arrays.asList(a), tx.getItemsWithChangedProperties());
		tx.commit(null, null);
		long second = db.session.seq;
		db.endTransaction();

		relogin();
		tx = write();
		Item ia = (Item) tx.getItemAtIndex(folders(tx), 0);
		Item ib = (Item) tx.getItemAtIndex(folders(tx), 1);
		// After relogin, changes maps each property to the sequence of the commit that last
		// touched it: the removed title keeps an entry stamped with the second commit, while
		// jla:crt keeps the first.
		assertEquals(Long.valueOf(second), ia.changes.get("jlas:title"));
		assertFalse(tx.hasProperty(ia, "jlas:title"));
		assertEquals(Long.valueOf(second), ia.changes.get("jla:sb"));
		assertEquals(Long.valueOf(first), ia.changes.get("jla:crt"));
		assertEquals(Long.valueOf(first), ib.changes.get("jlas:title"));
		// seq of an item is the latest of those commit sequences.
		assertEquals(second, ia.seq);
		assertEquals(first, ib.seq);
		db.endTransaction();
	}
}
