/*
 * Creates items of several types, fills them through their desktop forms, saves them and reads
 * them back after logging in again. create sets the form fields of the text-like data types in
 * form order. saveAndReload commits, logs out and in, opens a new transaction in the shared tx
 * field and finds the item again by its UniqueID. label and icon read back what the type reports.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.db.LockingReason;
import com.fensalix.db.UniqueID;

import java.util.Iterator;

import org.junit.Test;

// Items created where they belong, filled in through their own form and saved:
// the values come back after logging in again.
public class ItemTypesTest extends DatabaseTestBase {

	// Adds an item and gives the text fields of its form the values, in form order.
	Object create(Object parent, String type, String[] values) {
		Object item = tx.addItem(parent, type);
		AbstractEntry[] fields = ExtensionRegistry.find(type).createView(FormContext.DESKTOP).fields;
		int v = 0;
		// The loop stops when the fields run out or every value is used. Extra values are ignored,
		// missing values leave later fields unset, and a null fields array assigns nothing.
		for (int i = 0; fields != null && i < fields.length && v < values.length; i++) {
			if (fields[i] instanceof PropertyDescriptor) {
				PropertyDescriptor p = (PropertyDescriptor) fields[i];
				FieldDataType t = p.getFieldType(tx, item);
				// Only these six data types take a string here. Any other field is skipped without
				// using up a value, so the values line up with the text-like fields alone.
				if (t == FieldDataType.TITLE || t == FieldDataType.TEXT || t == FieldDataType.URI_UNC
						|| t == FieldDataType.PASSWORD || t == FieldDataType.SECRET_NUMBER || t == FieldDataType.PERSON_NAME)
					p.setValue(values[v++], tx, item);
			}
		}
		return item;
	}

	Object create(Object parent, String type, String value) {
		return create(parent, type, new String[] { value });
	}

	// Saves, logs out and in, and finds the item again.
	Object saveAndReload(Object item) {
		// The id is read while the old transaction is still open. After logging in again, the
		// object the method returns must be used, not the old one.
		UniqueID id = tx.getUniqueID(item);
		tx.commit(null, "save");
		db.endTransaction();
		db.logOut(0);
		db.logIn("secret", false);
		// This replaces the shared tx, so the caller and the label, icon and folders helpers all
		// work in the new transaction afterwards.
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		return find(tx.getRootItem(), id);
	}

	/**
	 * Depth-first search from the given parent through each item's children. Returns null when no
	 * item below it has the id.
	 */
	private Object find(Object parent, UniqueID id) {
		for (Iterator i = tx.getItemsAsList(parent).iterator(); i.hasNext();) {
			Object item = i.next();
			if (id.equals(tx.getUniqueID(item)))
				return item;
			Object found = find(item, id);
			if (found != null)
				return found;
		}
		return null;
	}

	String label(Object item) {
		return ExtensionRegistry.find(tx.getPrimaryType(item)).getLabelFor(tx, item, null);
	}

	ItemKind icon(Object item) {
		return ExtensionRegistry.find(tx.getPrimaryType(item)).getKind(tx, item, null);
	}

	Object folders() {
		return TransactionHelper.getFoldersRoot(tx);
	}

	@Test
	public void note() {
		Object n = tx.addItem(folders(), "jla:Note");
		((TypedProperty) NoteMixinType.getInstance().createView(FormContext.DESKTOP).fields[0]).setValue("Buy milk", tx, n);
		n = saveAndReload(n);
		assertEquals("Buy milk", label(n));
		assertEquals(ItemKind.NOTE, icon(n));
	}

	@Test
	public void taskListAndTask() {
		Object list = create(folders(), "jla:TaskList", "Home");
		Object task = create(list, "jla:Task", "Paint the door");
		// Checked before saving: a list holding a newly added task reports the incomplete kind.
		assertEquals(ItemKind.TASK_LIST_INCOMPLETE, icon(list));
		task = saveAndReload(task);
		assertEquals("Paint the door", label(task));
		assertEquals("Home", label(tx.getParentItem(task)));
		// Adding a note under the task list must throw IllegalArgumentException. The empty catch
		// is where the test passes.
		try {
			tx.addItem(tx.getParentItem(task), "jla:Note");
			fail("a task list holds only tasks");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void login() {
		// The four values fill the first four text-like fields of the password form in order. The
		// last value is read back through PASS_PROPERTY.
		Object p = create(folders(), "jla:Password", new String[] { "Mail", "mail.example.org", "ann", "pw" });
		p = saveAndReload(p);
		assertEquals("Mail", label(p));
		assertEquals("pw", tx.getPropertyAsString(p, PasswordItemType.PASS_PROPERTY));
		assertEquals(ItemKind.WEBLOGIN, icon(p));
	}

	@Test
	public void cardWithCustomField() {
		Object card = create(folders(), "jla:Card", "Locker");
		// The custom field keyed "1" stores its name, value, type and emphasis on the card. The
		// same CustomField object reads them from the reloaded card, and getValidator returns the
		// emphasis.
		CustomField field = new CustomField("1");
		field.setDisplayName("Code", tx, card);
		field.setValue("1234", tx, card);
		field.setType(FieldDataType.SECRET_NUMBER, tx, card);
		field.setFlag(FieldEmphasis.STRONG, tx, card);
		card = saveAndReload(card);
		assertEquals("Locker", label(card));
		assertEquals("Code", field.getDisplayName(tx, card));
		assertEquals("1234", field.getValue(tx, card));
		assertEquals(FieldDataType.SECRET_NUMBER, field.getFieldType(tx, card));
		assertEquals(FieldEmphasis.STRONG, field.getValidator(tx, card));
	}
}
