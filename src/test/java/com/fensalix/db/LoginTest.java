/*
 * Checks login: a wrong password fails with no message and leaves the database logged out, a
 * missing file fails differently, and the right file and password log in again.
 */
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
		// Pointing at a file that does not exist gives NoDatabaseException, not a login failure.
		db.setDatabaseFile(new File(tmp.getRoot(), "none.jrb"));
		try {
			db.logIn(PASSWORD, false);
			fail();
		} catch (NoDatabaseException expected) {
		}
		// Restoring the real file makes the same password work again.
		db.setDatabaseFile(file);
		db.logIn(PASSWORD, false);
		assertTrue(db.isLoggedInLocally());
	}
}
