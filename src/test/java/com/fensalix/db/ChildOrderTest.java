/*
 * Checks that a parent's children keep an explicit order. Items can be inserted before or after a
 * sibling, appended to the end, looked up by index, and moved to another parent. The order
 * survives a commit and a fresh login. Moving a folder into its own subtree, or under a task, is
 * refused.
 */
package com.fensalix.db;

import static org.junit.Assert.*;

import com.fensalix.db.exceptions.UnsupportedOperationException;

import java.util.Arrays;

import org.junit.Test;

// Children keep the order the user gives them.
public class ChildOrderTest extends DbTestBase {

	private Object add(Transaction tx, Object parent, String title) {
		Object item = tx.addItem(parent, "jla:Folder");
		tx.setPropertyAsString(item, "jlas:title", title);
		return item;
	}

	/**
	 * Concatenates child titles in iteration order, e.g. "abc" for children a, b, c.
	 */
	private String titles(Transaction tx, Object parent) {
		StringBuilder b = new StringBuilder();
		for (ItemIterator it = tx.getItems(parent); it.hasNext();) {
			b.append(tx.getPropertyAsText(it.nextItem(), "jlas:title"));
		}
		return b.toString();
	}

	@Test
	public void insertAppendAndIndex() {
		Transaction tx = write();
		Object f = folders(tx);
		Object a = add(tx, f, "a");
		Object b = add(tx, f, "b");
		Object c = add(tx, f, "c");
		assertEquals("abc", titles(tx, f));
		// true places c before a: "abc" becomes "cab".
		tx.insertItem(f, c, a, true);
		assertEquals("cab", titles(tx, f));
		// false places c after a: "cab" becomes "acb".
		tx.insertItem(f, c, a, false);
		assertEquals("acb", titles(tx, f));
		// Appending an existing child moves it to the end: "acb" becomes "cba".
		tx.appendItem(f, a);
		assertEquals("cba", titles(tx, f));
		assertEquals(1, tx.getIndexOf(f, b));
		assertSame(b, tx.getItemAtIndex(f, 1));
		// -1 because a is not a child of b.
		assertEquals(-1, tx.getIndexOf(b, a));
		assertEquals(Arrays.asList(new Object[] { c, b, a }), tx.getItemsAsList(f));
		tx.commit(null, null);
		db.endTransaction();
		// Logging out and back in shows the committed order was stored, not just held in memory.
		relogin();
		tx = write();
		assertEquals("cba", titles(tx, folders(tx)));
		db.endTransaction();
	}

	@Test
	public void moveToAnotherParentAndNotIntoItself() {
		Transaction tx = write();
		Object f = folders(tx);
		Object a = add(tx, f, "a");
		Object b = add(tx, f, "b");
		Object a1 = add(tx, a, "1");
		// Appending to another parent moves a, with its child, out of f.
		tx.appendItem(b, a);
		assertSame(b, tx.getParentItem(a));
		assertEquals("b", titles(tx, f));
		try {
			// a1 now lies under b, so moving b into a1 would make b its own ancestor.
			tx.appendItem(a1, b);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		Object task = tx.addItem(f, "jla:Task");
		try {
			// TestApp refuses any child under a task.
			tx.appendItem(task, a1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		db.endTransaction();
	}
}
