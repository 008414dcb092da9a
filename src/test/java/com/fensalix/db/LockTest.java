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
		long start = System.currentTimeMillis();
		try {
			db.beginTransaction(LockingReason.INTERNAL_OPERATION, 200);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.USER_COMMAND, e.reason);
		}
		assertTrue(System.currentTimeMillis() - start >= 200);
		Thread t = new Thread() {
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				db.endTransaction();
			}
		};
		t.start();
		assertNotNull(db.beginTransaction(LockingReason.INTERNAL_OPERATION, 5000));
		db.endTransaction();
		t.join();
	}

	@Test
	public void readersShareAndBlockWriters() {
		Transaction r1 = db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		Transaction r2 = db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
		assertNotNull(folders(r2));
		try {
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
		db.endReadTransaction();
		db.endReadTransaction();
		write();
		try {
			db.beginReadTransaction(LockingReason.USER_COMMAND, 0);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.USER_COMMAND, e.reason);
		}
		db.endTransaction();
	}

	@Test
	public void editTransactionIsReusedByUiRenderingUnlessDetached() {
		Transaction edit = db.beginTransaction(LockingReason.UI_EDIT_ITEM, 0);
		assertSame(edit, db.beginTransaction(LockingReason.UI_RENDERING));
		db.endTransaction();
		assertSame(edit, db.beginReadTransaction(LockingReason.UI_RENDERING, 0));
		db.endReadTransaction();
		try {
			db.beginTransaction(LockingReason.USER_COMMAND, 0);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.UI_EDIT_ITEM, e.reason);
		}
		edit.disableReusing();
		try {
			db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
			fail();
		} catch (DatabaseLockedException e) {
			assertEquals(LockingReason.UI_EDIT_ITEM, e.reason);
		}
		edit.enableReusing();
		assertSame(edit, db.beginTransaction(LockingReason.UI_RENDERING, 0));
		db.endTransaction();
		db.endTransaction();
		db.beginTransaction(LockingReason.USER_COMMAND, 0);
		db.endTransaction();
	}

	@Test
	public void logOutWaitsForTheLockThenLocksOut() {
		db.beginReadTransaction(LockingReason.UI_RENDERING, 0);
		try {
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
			assertEquals(LockingReason.INTERNAL_OPERATION, e.lockingRequestReason);
		}
	}
}
