/*
 * Checks property typing. Typed getters throw ValueFormatException for a value stored as another
 * type, while the text getter renders any value. Stored dates do not follow later changes to the
 * caller's Calendar. A null value removes the property.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.ValueFormatException;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

// What each getter answers for a value of another type; null removes a property.
public class PropertyTest extends DbTestBase {

	@Test
	public void typedGettersRefuseOtherTypesButTextShowsAll() {
		Transaction tx = write();
		Object item = tx.addItem(folders(tx), "jla:Note");
		tx.setPropertyAsLong(item, "n", 5);
		tx.setPropertyAsBoolean(item, "b", false);
		try {
			// "n" holds a long, so reading it as a string fails.
			tx.getPropertyAsString(item, "n");
			fail();
		} catch (ValueFormatException expected) {
		}
		try {
			tx.getPropertyAsLong(item, "b");
			fail();
		} catch (ValueFormatException expected) {
		}
		// Text reading works for every type: 5 gives "5", false gives "false".
		assertEquals("5", tx.getPropertyAsText(item, "n"));
		assertEquals("false", tx.getPropertyAsText(item, "b"));
		db.endTransaction();
	}

	@Test
	public void nullRemovesAndDatesAreCopies() {
		Transaction tx = write();
		Object item = tx.addItem(folders(tx), "jla:Note");
		Calendar c = Calendar.getInstance();
		tx.setPropertyAsDate(item, "d", c);
		tx.setPropertyAsString(item, "s", "x");
		tx.setPropertyAsUniqueID(item, "u", UniqueID.createNull());
		// Moving the caller's Calendar a year ahead leaves the stored date unchanged.
		c.add(Calendar.YEAR, 1);
		assertFalse(c.equals(tx.getPropertyAsDate(item, "d")));
		assertTrue(tx.getPropertyAsUniqueID(item, "u").isNull());
		// Names come in insertion order, after "jla:crt" set by TestApp on creation.
		assertEquals(Arrays.asList("jla:crt", "d", "s", "u"), Arrays.asList(tx.getProperyNames(item)));
		// Setting null removes each property, leaving only "jla:crt".
		tx.setPropertyAsDate(item, "d", null);
		tx.setPropertyAsString(item, "s", null);
		tx.setPropertyAsUniqueID(item, "u", null);
		assertEquals(Arrays.asList("jla:crt"), Arrays.asList(tx.getProperyNames(item)));
		db.endTransaction();
	}
}
