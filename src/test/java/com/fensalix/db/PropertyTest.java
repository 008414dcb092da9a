package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.PathNotFoundException;
import com.fensalix.db.exceptions.ValueFormatException;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

// What each getter answers for a missing property or a value of another type.
public class PropertyTest extends DbTestBase {

	@Test
	public void gettersOfAMissingProperty() {
		Transaction tx = write();
		Object item = tx.addItem(folders(tx), "jla:Note");
		assertFalse(tx.hasProperty(item, "x"));
		assertEquals("", tx.getPropertyAsText(item, "x"));
		assertNull(tx.getPropertyAsString(item, "x"));
		assertNull(tx.getPropertyAsDate(item, "x"));
		assertNull(tx.getPropertyAsUniqueID(item, "x"));
		assertNull(tx.getPropertyValues(item, "x"));
		try {
			tx.getPropertyAsLong(item, "x");
			fail();
		} catch (PathNotFoundException expected) {
		}
		try {
			tx.getPropertyAsBoolean(item, "x");
			fail();
		} catch (PathNotFoundException expected) {
		}
		try {
			tx.getLicensePropertyAsLong("PID-3-4");
			fail();
		} catch (PathNotFoundException expected) {
		}
		db.session.license.put("PID-3-4", Long.valueOf(7));
		assertEquals(7, tx.getLicensePropertyAsLong("PID-3-4"));
		db.endTransaction();
	}

	@Test
	public void typedGettersRefuseOtherTypesButTextShowsAll() {
		Transaction tx = write();
		Object item = tx.addItem(folders(tx), "jla:Note");
		tx.setPropertyAsLong(item, "n", 5);
		tx.setPropertyAsBoolean(item, "b", false);
		try {
			tx.getPropertyAsString(item, "n");
			fail();
		} catch (ValueFormatException expected) {
		}
		try {
			tx.getPropertyAsLong(item, "b");
			fail();
		} catch (ValueFormatException expected) {
		}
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
		c.add(Calendar.YEAR, 1);
		assertFalse(c.equals(tx.getPropertyAsDate(item, "d")));
		assertTrue(tx.getPropertyAsUniqueID(item, "u").isNull());
		assertEquals(Arrays.asList("jla:crt", "d", "s", "u"), Arrays.asList(tx.getProperyNames(item)));
		tx.setPropertyAsDate(item, "d", null);
		tx.setPropertyAsString(item, "s", null);
		tx.setPropertyAsUniqueID(item, "u", null);
		assertEquals(Arrays.asList("jla:crt"), Arrays.asList(tx.getProperyNames(item)));
		db.endTransaction();
	}
}
