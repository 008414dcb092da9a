/*
 * Checks the database lock: one writer or many readers, with timed waits. A refused request
 * reports the reason the current holder gave. Threads other than the holder are refused. The
 * holder's own thread may reuse its transaction, unless reuse was disabled. Logout also needs the
 * lock, and afterwards requests fail as not logged in.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.NotLoggedInException;

import org.junit.Test;

// One writer or many readers; the holder's reason in the failure.
public class LockTest extends DbTestBase {

	@Test
	public void secondWriterWaitsThenFailsWithHolderReason() throws Exception {
		write();
		final long start = System.currentTimeMillis();
		final Object[] failed = new Object[2];
		Thread second = new Thread() {
			public void run() {
				try {
					// Waits 200 ms, then fails; the exception carries the holder's reason,
					// USER_COMMAND, and the elapsed time is at least 200.
					db.beginTransaction(LockingReason.INTERNAL_OPERATION, 200);
				} catch (DatabaseLockedException e) {
					failed[0] = e.reason;
					failed[1] = Long.valueOf(System.currentTimeMillis() - start);
				}
			}
		};
		second.start();
		second.join();
		assertEquals(LockingReason.USER_COMMAND, failed[0]);
		assertTrue(((Long) failed[1]).longValue() >= 200);
		final Object[] got = new Object[1];
		Thread t = new Thread() {
			public void run() {
				// Waits up to 5000 ms; the main thread releases after about 100 ms, so the writer
				// gets the lock.
				got[0] = db.beginTransaction(LockingReason.INTERNAL_OPERATION, 5000);
				db.endTransaction();
			}
		};
		t.start();
		Thread.sleep(100);
		db.endTransaction();
		t.join();
		assertNotNull(got[0]);
	}

	@Test
	public void readersShareAndBlockWriters() throws Exception {
		// Two readers with different reasons hold the lock together.
		Transaction r1 = db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		Transaction r2 = db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
		assertNotNull(folders(r2));
		try {
			// A read transaction refuses writes.
			r1.addItem(folders(r1), "jla:Note");
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			db.beginTransaction(LockingReason.USER_COMMAND, 0);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.USER_COMMAND, e.reason);
		}
		// One end per begin; only after both does the write below succeed.
		db.endReadTransaction();
		db.endReadTransaction();
		final Transaction w = write();
		final Object[] holder = new Object[1];
		Thread other = new Thread() {
			public void run() {
				try {
					// Another thread cannot read while a writer holds the lock, and learns the
					// writer's reason.
					db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
				} catch (DatabaseLockedException e) {
					holder[0] = e.reason;
				}
			}
		};
		other.start();
		other.join();
		assertEquals(LockingReason.USER_COMMAND, holder[0]);
		// the writer's own thread reads through its transaction
		assertSame(w, db.beginReadTransaction(LockingReason.USER_COMMAND, 0));
		db.endReadTransaction();
		db.endTransaction();
	}

	@Test
	public void editTransactionIsReusedByUiRenderingUnlessDetached() {
		Transaction edit = db.beginTransaction(LockingReason.UI_EDIT_ITEM, 0);
		// UI rendering on the editing thread joins the edit transaction instead of waiting.
		assertSame(edit, db.beginTransaction(LockingReason.UI_RENDERING));
		db.endTransaction();
		assertSame(edit, db.beginReadTransaction(LockingReason.UI_RENDERING, 0));
		db.endReadTransaction();
		// a command of the editing thread joins it too
		assertSame(edit, db.beginTransaction(LockingReason.USER_COMMAND, 0));
		db.endTransaction();
		edit.disableReusing();
		try {
			// With reuse disabled, rendering is refused, naming UI_EDIT_ITEM as the holder.
			db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.UI_EDIT_ITEM, e.reason);
		}
		edit.enableReusing();
		assertSame(edit, db.beginTransaction(LockingReason.UI_RENDERING, 0));
		db.endTransaction();
		// One end for the reuse at 456, one for the edit itself; the new command then shows the
		// lock is fully free.
		db.endTransaction();
		db.beginTransaction(LockingReason.USER_COMMAND, 0);
		db.endTransaction();
	}

	@Test
	public void logOutWaitsForTheLockThenLocksOut() {
		db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
		try {
			// Logout waits 50 ms for the reader's lock, then fails with the reader's reason.
			db.logOut(50);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.UI_RENDERING, e.reason);
		}
		db.endReadTransaction();
		db.logOut(0);
		try {
			db.beginReadTransaction(LockingReason.INTERNAL_OPERATION, 0);
			fail();
		} catch (NotLoggedInException e) {
			// After logout, the exception names the reason of the refused request.
			assertEquals(LockingReason.INTERNAL_OPERATION, e.lockingRequestReason);
		}
	}
}
