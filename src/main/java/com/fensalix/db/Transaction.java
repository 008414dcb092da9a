/*
 * Gives callers of a locked database access to the item tree of the current login session:
 * reading, adding, moving, copying and deleting items, their mixins and their properties. Calls
 * that touch items resolve db.session first, so they fail with NotLoggedInException once the
 * session is gone, and writes also refuse a read-only transaction. Edits go to Session, which
 * records them until commit or rollback. The transaction then fires Database events for structure
 * changes, commits and rollbacks, and one event per property change unless bulk mode is on.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.InvalidItemStateException;
import com.fensalix.db.exceptions.NotLoggedInException;
import com.fensalix.db.exceptions.PathNotFoundException;
import com.fensalix.db.exceptions.UnsupportedOperationException;
import com.fensalix.db.exceptions.ValueFormatException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Access to the items while the lock is held. Items are opaque handles,
// one object per item for the whole login session.
public class Transaction {

	final Database db;
	/**
	 * Carried into NotLoggedInException when the session is gone.
	 */
	final LockingReason reason;
	final boolean readOnly;
	// Whether UI_RENDERING requests may join this write transaction; the
	// navigator edits in it and turns this off while it commits.
	volatile boolean reusable = true;
	/**
	 * While true, set skips PROPERTY_CHANGED events; commit and rollback clear it.
	 */
	boolean bulk;

	Transaction(Database db, LockingReason reason, boolean readOnly) {
		this.db = db;
		this.reason = reason;
		this.readOnly = readOnly;
	}

	/**
	 * Resolved on every call rather than cached, so a logout during the transaction is noticed at
	 * the next call.
	 */
	private Session session() {
		Session s = db.session;
		if (s == null) {
			throw new NotLoggedInException(reason);
		}
		return s;
	}

	private Session writable() {
		if (readOnly) {
			throw new IllegalStateException("Read-only transaction");
		}
		return session();
	}

	/**
	 * Handles are cast directly, so anything but an Item fails with ClassCastException. A disposed
	 * item is refused even though the caller still holds it.
	 */
	private Item item(Object o) {
		session();
		Item i = (Item) o;
		if (i.disposed) {
			throw new InvalidItemStateException("Item " + i.id + " no longer exists");
		}
		return i;
	}

	public Object getRootItem() {
		return session().root;
	}

	public Object addItem(Object parent, String primaryType) {
		// No name and a fresh random ID.
		return addItem(parent, primaryType, "", UniqueID.createNewUUID());
	}

	public Object addItem(Object parent, String primaryType, String name, UniqueID id) {
		Session s = writable();
		Item p = item(parent);
		// The type check runs before s.add and initNewItem after it, so a refused type leaves
		// nothing behind.
		db.initializer.checkTypeCompatibility(this, p, primaryType);
		Item i = s.add(p, primaryType, name, id);
		db.initializer.initNewItem(this, i);
		return i;
	}

	public void deleteItem(Object item) {
		Session s = writable();
		Item i = item(item);
		// The root can never be deleted, whatever the initializer says.
		if (i == s.root || !db.initializer.canDeleteItem(this, i)) {
			throw new UnsupportedOperationException("Item " + i.id + " cannot be deleted");
		}
		s.delete(i);
	}

	public void appendItem(Object parent, Object item) {
		move(parent, item, null, false);
	}

	public void insertItem(Object parent, Object item, Object relative, boolean before) {
		move(parent, item, relative, before);
	}

	private void move(Object parent, Object item, Object relative, boolean before) {
		Session s = writable();
		Item p = item(parent);
		Item i = item(item);
		Item r = relative == null ? null : item(relative);
		// Neither the root nor an item that contains the new parent may move; the latter would put
		// the item under itself.
		if (i == s.root || i.contains(p)) {
			throw new UnsupportedOperationException("Cannot move an item into itself");
		}
		// Placing an item next to itself leaves the order as it is.
		if (r == i) {
			return;
		}
		if (r != null && r.parent != p) {
			throw new IllegalArgumentException("Item " + r.id + " is not a child of " + p.id);
		}
		// Reordering within the same parent skips the type check; only a change of parent needs
		// it.
		if (i.parent != p) {
			db.initializer.checkTypeCompatibility(this, p, i.type);
		}
		s.move(i, p, r, before);
	}

	// Copies item and its subtree into parent, with new IDs and without names.
	public Object copyItemDeep(Object parent, Object item) {
		writable();
		Item p = item(parent);
		Item src = item(item);
		// Refused because the copy would land inside what is being copied.
		if (src.contains(p)) {
			throw new UnsupportedOperationException("Cannot copy an item into itself");
		}
		return copy(p, src);
	}

	/**
	 * Each copy is built through the public calls, so type checks, initNewItem, change marks and,
	 * outside bulk mode, property events all apply. Properties the initializer excludes are left
	 * out. Children follow in source order, depth first.
	 */
	private Item copy(Item parent, Item src) {
		Item c = (Item) addItem(parent, src.type);
		for (Iterator it = src.mixins.iterator(); it.hasNext();) {
			addMixin(c, (String) it.next());
		}
		for (Iterator it = src.props.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (db.initializer.shouldCopyPropertyWithName((String) e.getKey())) {
				set(c, (String) e.getKey(), e.getValue());
			}
		}
		for (Iterator it = src.children.iterator(); it.hasNext();) {
			copy(c, (Item) it.next());
		}
		return c;
	}

	public Object getParentItem(Object item) {
		return item(item).parent;
	}

	public ItemIterator getItems(Object parent) {
		// A snapshot array, so later changes to the children don't affect the iterator.
		return new ItemIterator(item(parent).children.toArray());
	}

	public List<Object> getItemsAsList(Object parent) {
		return new ArrayList<Object>(item(parent).children);
	}

	// -1 if child is not a child of parent.
	public int getIndexOf(Object parent, Object child) {
		return item(parent).children.indexOf(child);
	}

	public Object getItemAtIndex(Object parent, int index) {
		// An index out of range throws IndexOutOfBoundsException from the list.
		return item(parent).children.get(index);
	}

	public Object getItemByName(Object parent, String name) {
		for (Iterator it = item(parent).children.iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			// Returns the first match in child order. Children added without a name have the name
			// "", and a null name matches nothing.
			if (i.name.equals(name)) {
				return i;
			}
		}
		throw new PathNotFoundException(name);
	}

	// null if parent has no child with that ID.
	public Object getItemByUUID(Object parent, UniqueID id) {
		Item p = item(parent);
		// Looked up in the session-wide ID index, then kept only when its parent is the given
		// item.
		Item i = (Item) session().index.get(id);
		return i != null && i.parent == p ? i : null;
	}

	public UniqueID getUniqueID(Object item) {
		return item(item).id;
	}

	public String getName(Object item) {
		return item(item).name;
	}

	public String getPrimaryType(Object item) {
		return item(item).type;
	}

	public void addMixin(Object item, String mixin) {
		Session s = writable();
		Item i = item(item);
		// Marked only when the set actually changes, so repeated adds or removes record nothing.
		if (!i.mixins.contains(mixin)) {
			s.mark(i, Session.MIXINS);
			i.mixins.add(mixin);
		}
	}

	public void removeMixin(Object item, String mixin) {
		Session s = writable();
		Item i = item(item);
		if (i.mixins.contains(mixin)) {
			s.mark(i, Session.MIXINS);
			i.mixins.remove(mixin);
		}
	}

	public boolean hasMixin(Object item, String mixin) {
		return item(item).mixins.contains(mixin);
	}

	public String[] getMixins(Object item) {
		return (String[]) item(item).mixins.toArray(new String[0]);
	}

	public boolean hasProperty(Object item, String name) {
		return item(item).props.containsKey(name);
	}

	public String[] getProperyNames(Object item) {
		return (String[]) item(item).props.keySet().toArray(new String[0]);
	}

	// Any value as text; "" if absent.
	public String getPropertyAsText(Object item, String name) {
		Object v = item(item).props.get(name);
		return v == null ? "" : text(v);
	}

	/**
	 * Calendars print in their own zone with a numeric offset, Z at zero offset. Arrays print each
	 * element the same way, joined by ", ", so {1L, 2L} gives "1, 2".
	 */
	private static String text(Object v) {
		if (v instanceof Calendar) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
			f.setTimeZone(((Calendar) v).getTimeZone());
			return f.format(((Calendar) v).getTime());
		}
		if (v instanceof Object[]) {
			StringBuilder b = new StringBuilder();
			Object[] a = (Object[]) v;
			for (int k = 0; k < a.length; k++) {
				b.append(k == 0 ? "" : ", ").append(text(a[k]));
			}
			return b.toString();
		}
		return v.toString();
	}

	// The value if it has type c; null if absent, unless required.
	private Object get(Object item, String name, Class c, boolean required) {
		// The Long and Boolean getters pass required, as a missing value has no primitive to
		// return. A value of another type is a ValueFormatException, never a conversion.
		Object v = item(item).props.get(name);
		if (v == null) {
			if (required) {
				throw new PathNotFoundException(name);
			}
			return null;
		}
		if (!c.isInstance(v)) {
			throw new ValueFormatException("Property " + name + " is not a " + c.getSimpleName());
		}
		return v;
	}

	public String getPropertyAsString(Object item, String name) {
		return (String) get(item, name, String.class, false);
	}

	public long getPropertyAsLong(Object item, String name) {
		return ((Long) get(item, name, Long.class, true)).longValue();
	}

	public boolean getPropertyAsBoolean(Object item, String name) {
		return ((Boolean) get(item, name, Boolean.class, true)).booleanValue();
	}

	public Calendar getPropertyAsDate(Object item, String name) {
		Calendar c = (Calendar) get(item, name, Calendar.class, false);
		// Clones on read, as setPropertyAsDate does on write, so this getter doesn't hand out the
		// stored Calendar.
		return c == null ? null : (Calendar) c.clone();
	}

	public UniqueID getPropertyAsUniqueID(Object item, String name) {
		return (UniqueID) get(item, name, UniqueID.class, false);
	}

	// null if absent.
	public Object[] getPropertyValues(Object item, String name) {
		Object v = item(item).props.get(name);
		if (v == null) {
			return null;
		}
		// A single value comes back as a one-element array. Arrays are copied, so changing the
		// result leaves the stored array as it is.
		return v instanceof Object[] ? ((Object[]) v).clone() : new Object[] { v };
	}

	public void setPropertyAsString(Object item, String name, String value) {
		set(item, name, value);
	}

	public void setPropertyAsLong(Object item, String name, long value) {
		set(item, name, Long.valueOf(value));
	}

	public void setPropertyAsBoolean(Object item, String name, boolean value) {
		set(item, name, Boolean.valueOf(value));
	}

	public void setPropertyAsDate(Object item, String name, Calendar value) {
		set(item, name, value == null ? null : value.clone());
	}

	public void setPropertyAsUniqueID(Object item, String name, UniqueID value) {
		set(item, name, value);
	}

	// type is a JCR property type: 1 string, 3 long, 5 date, 6 boolean, 9 reference.
	public void setPropertyValues(Object item, String name, Object[] values, int type) {
		// For example, type 3 with {Long 1, Long 2} passes. Any other code, such as 2, is rejected
		// before a value is looked at.
		Class c = type == 1 ? String.class : type == 3 ? Long.class : type == 5 ? Calendar.class
				: type == 6 ? Boolean.class : type == 9 ? UniqueID.class : null;
		if (c == null) {
			throw new IllegalArgumentException("Unknown property type " + type);
		}
		// Null elements fail isInstance and are rejected. A null array skips the check and removes
		// the property; an empty array is stored as it is.
		for (int k = 0; values != null && k < values.length; k++) {
			if (!c.isInstance(values[k])) {
				throw new ValueFormatException("Value " + k + " of " + name + " is not a " + c.getSimpleName());
			}
		}
		set(item, name, values == null ? null : values.clone());
	}

	// A null value removes the property.
	private void set(Object item, String name, Object value) {
		Session s = writable();
		Item i = item(item);
		// Wrapping both values in one-element arrays makes deepEquals compare stored arrays
		// element by element and count null as equal to null. Setting the same value, or removing
		// an absent property, therefore neither marks the item nor fires an event.
		if (Arrays.deepEquals(new Object[] { i.props.get(name) }, new Object[] { value })) {
			return;
		}
		s.setProperty(i, name, value);
		if (!bulk) {
			db.fire(Database.PROPERTY_CHANGED, new PropertyChangedEvent(this, i, name));
		}
	}

	public long getLicensePropertyAsLong(String key) {
		Long v = (Long) session().license.get(key);
		if (v == null) {
			throw new PathNotFoundException(key);
		}
		return v.longValue();
	}

	public void setLicensePropertyAsLong(String key, long value) {
		Session s = writable();
		// License values bypass item change tracking: only the dirty flag records them, and no
		// event fires.
		s.license.put(key, Long.valueOf(value));
		s.dirty = true;
	}

	// Many changes follow: no propertyChanged events until commit, rollback or release.
	public void beginBulkMode() {
		bulk = true;
	}

	public void commit(IProgressMonitor monitor, String label) {
		Session s = writable();
		if (monitor != null) {
			monitor.beginTask(label, 1);
		}
		// Read before s.commit runs, so the event follows the changes just committed, whatever
		// commit does to the flag.
		boolean structure = s.structureChanged;
		boolean written = s.commit();
		// Bulk mode ends with the commit, so later sets fire events again.
		bulk = false;
		if (monitor != null) {
			monitor.worked(1);
			monitor.done();
		}
		if (structure) {
			db.fire(Database.STRUCTURE_CHANGED, new TransactionEvent(this));
		}
		// COMMITTED fires only when s.commit returns true, and after STRUCTURE_CHANGED.
		if (written) {
			db.fire(Database.COMMITTED, null);
		}
	}

	public void rollback() {
		Session s = writable();
		boolean structure = s.structureChanged;
		s.rollback();
		bulk = false;
		if (structure) {
			db.fire(Database.STRUCTURE_CHANGED, new TransactionEvent(this));
		}
		// ROLLED_BACK fires on every rollback, unlike COMMITTED.
		db.fire(Database.ROLLED_BACK, null);
	}

	public void disableReusing() {
		reusable = false;
	}

	public void enableReusing() {
		reusable = true;
	}

	// Created since the last commit.
	public boolean isNew(Object item) {
		return session().created.contains(item);
	}

	// Created or changed since the last commit.
	public boolean isDirty(Object item) {
		Session s = session();
		// An item counts as dirty when it was created, or when Session holds a backup of it.
		return s.created.contains(item) || s.backup.containsKey(item);
	}

	// Items whose properties changed since the last commit.
	public List getItemsWithChangedProperties() {
		List result = new ArrayList();
		for (Iterator it = session().changed.keySet().iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			// Items deleted since their change are left out.
			if (!i.disposed) {
				result.add(i);
			}
		}
		return result;
	}

	// Forgets the deletion records; returns how many there were.
	public int forgetDeletedItems(IProgressMonitor monitor, String label) {
		Session s = writable();
		if (monitor != null) {
			monitor.beginTask(label, 1);
		}
		int n = s.forgetDeleted();
		if (monitor != null) {
			monitor.done();
		}
		return n;
	}

	public int getItemCountEstimate() {
		// Size of the session's ID index, not a walk of the tree.
		return session().index.size();
	}

	// Nothing sets a tag yet.
	public Object getTag() {
		return null;
	}
}
