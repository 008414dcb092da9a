package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.NoDatabaseException;

import java.io.File;

import org.junit.Test;

// The password is the only credential and the key of the file.
public class LoginTest extends DbTestBase {

	@Test
	public void wrongPasswordFails() {
		db.logOut(0);
		try {
			db.logIn("wrong", false);
			fail();
		} catch (LoginException e) {
			assertNull(e.getMessage());
		}
		assertFalse(db.isLoggedInLocally());
		db.setDatabaseFile(new File(tmp.getRoot(), "none.jrb"));
		try {
			db.logIn(PASSWORD, false);
			fail();
		} catch (NoDatabaseException expected) {
		}
		db.setDatabaseFile(file);
		db.logIn(PASSWORD, false);
		assertTrue(db.isLoggedInLocally());
	}

	@Test
	public void changePasswordRekeysTheFile() {
		assertFalse(db.changePassword("wrong", "new"));
		assertTrue(db.changePassword(PASSWORD, "new"));
		Transaction tx = write();
		tx.addItem(folders(tx), "jla:Note");
		tx.commit(null, null);
		db.endTransaction();
		db.logOut(0);
		try {
			db.logIn(PASSWORD, false);
			fail();
		} catch (LoginException expected) {
		}
		db.logIn("new", false);
		tx = write();
		assertEquals(1, tx.getItems(folders(tx)).getSize());
		db.endTransaction();
	}
}
