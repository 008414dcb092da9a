/*
 * Each test takes the shared fixture's open transaction, breaks the database in one way, and saves
 * it. It then lets the database code bring the database back, and checks the stored version
 * number, the location item and the card template list afterwards.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.db.LockingReason;
import com.fensalix.db.exceptions.DatabaseNeedsToBeUpgraded;
import com.fensalix.db.exceptions.PathNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// A database of an older version is upgraded on login, and "Check and repair"
// puts back a missing system item.
public class DatabaseUpgradeTest extends DatabaseTestBase {

	private void saveAndLogOut() {
		tx.commit(null, "save");
		db.endTransaction();
		db.logOut(0);
	}

	/**
	 * Turns the lookup's PathNotFoundException into false, so a test can assert either way without
	 * a try block of its own.
	 */
	private boolean hasLocation() {
		try {
			TransactionHelper.getLocationItem(tx);
			return true;
		} catch (PathNotFoundException e) {
			return false;
		}
	}

	@Test
	public void oldVersionIsUpgradedOnLogin() {
		tx.setPropertyAsLong(TransactionHelper.getFoldersRoot(tx), "jla:ver", 1L);
		tx.deleteItem(TransactionHelper.getLocationItem(tx));
		saveAndLogOut();
		try {
			db.logIn("secret", false);
			fail();
		} catch (DatabaseNeedsToBeUpgraded expected) {
		}
		// Login was refused above, so upgrade is run with the same password. The version read back
		// after the next login must be 4, not the 1 written before saving.
		db.upgrade("secret", false, null, "upgrade", "commit");
		db.logOut(0);
		db.logIn("secret", false);
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		assertEquals(4L, tx.getPropertyAsLong(TransactionHelper.getFoldersRoot(tx), "jla:ver"));
		assertTrue(hasLocation());
		assertNotNull(TransactionHelper.getCardTemplateList(tx));
	}

	@Test
	public void repairPutsBackTheLocationItem() {
		tx.deleteItem(TransactionHelper.getLocationItem(tx));
		tx.commit(null, "save");
		db.endTransaction();
		List problems = new ArrayList();
		db.repair(problems, null, "repair", "commit");
		// The one removed system item is expected as exactly one problem.
		assertEquals(1, problems.size());
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		assertTrue(hasLocation());
	}
}
