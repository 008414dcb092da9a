package com.fensalix.bfolders.base;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;
import com.fensalix.db.exceptions.DataException;
import com.fensalix.db.exceptions.InvalidItemStateException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A snapshot of one item (place, name, type, mixins, properties) that
 * undo and redo put back with apply(). A snapshot of an item that the
 * transaction created, or that was already deleted, puts back its absence.
 */
public class ItemState {

	/**
	 * Replaced by the live handle when apply finds or recreates the item.
	 */
	private Object item;

	/** whether the item is there in the snapshot */
	private boolean present;

	/**
	 * Null for an absent item, and once clearDisposed drops a deleted folder.
	 */
	private Object parent;
	private UniqueID id;
	private String type;
	private String name;
	private int index;
	private String[] mixins;
	/** name -> value; arrays are multi-valued properties */
	private Map properties;

	public ItemState(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}

	public Object getParent() {
		return parent;
	}

	/** The snapshot can still be put back: its folder still exists */
	public boolean isValid() {
		return parent != null && !ItemDescriber.isDisposed(parent);
	}

	/** Forgets the parent once it is gone for good */
	public void clearDisposed() {
		if (parent != null && ItemDescriber.isDisposed(parent))
			parent = null;
	}

	public void capture(Transaction transaction) {
		try {
			// The ID is read first; a handle that fails here was already deleted.
			id = transaction.getUniqueID(item);
		} catch (InvalidItemStateException e) {
			present = false;
			return;
		}
		present = true;
		parent = transaction.getParentItem(item);
		type = transaction.getPrimaryType(item);
		name = transaction.getName(item);
		// Position among the siblings, read after the parent it depends on.
		index = transaction.getIndexOf(parent, item);
		mixins = transaction.getMixins(item);
		properties = new HashMap();
		String[] names = transaction.getProperyNames(item);
		for (int i = 0; i < names.length; i++)
			properties.put(names[i], readValue(transaction, names[i]));
	}

	/** An item created by this transaction was not there before it */
	public void detectChanges(Transaction transaction) {
		// Must follow capture, as present is set only there.
		if (present && transaction.isNew(item))
			present = false;
	}

	public void apply(Transaction transaction) {
		Object current = resolve(transaction);
		// Absent in the snapshot: remove the item if it is back. Nothing else is restored.
		if (!present) {
			if (current != null)
				transaction.deleteItem(current);
			return;
		}
		// The folder is gone or was never known, so the item cannot be put back.
		if (parent == null)
			return;
		if (current == null)
			current = transaction.addItem(parent, type, name, id);
		item = current;

		// Moved only when its parent or place differs.
		if (transaction.getParentItem(current) != parent || transaction.getIndexOf(parent, current) != index) {
			List siblings = transaction.getItemsAsList(parent);
			// The index counts siblings without the item itself. An index out of range appends at
			// the end.
			siblings.remove(current);
			if (index >= 0 && index < siblings.size())
				transaction.insertItem(parent, current, siblings.get(index), true);
			else
				transaction.appendItem(parent, current);
		}

		// Mixins not in the snapshot are removed before the missing ones are added.
		List wanted = Arrays.asList(mixins);
		String[] now = transaction.getMixins(current);
		for (int i = 0; i < now.length; i++) {
			if (!wanted.contains(now[i]))
				transaction.removeMixin(current, now[i]);
		}
		for (int i = 0; i < mixins.length; i++) {
			if (!transaction.hasMixin(current, mixins[i]))
				transaction.addMixin(current, mixins[i]);
		}

		// Properties not in the snapshot are cleared by setting them to null.
		String[] names = transaction.getProperyNames(current);
		for (int i = 0; i < names.length; i++) {
			if (!properties.containsKey(names[i]))
				transaction.setPropertyAsString(current, names[i], null);
		}
		// Then each captured value is written back with its typed setter.
		for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			writeValue(transaction, current, (String) e.getKey(), e.getValue());
		}
	}

	/** The live handle of the item, or null when it is not there */
	private Object resolve(Transaction transaction) {
		try {
			transaction.getUniqueID(item);
			return item;
		} catch (InvalidItemStateException e) {
			// deleted; it may have been put back under a new handle
		}
		// The old handle is dead: look the item up by ID under its captured parent.
		if (id == null || parent == null || ItemDescriber.isDisposed(parent))
			return null;
		return transaction.getItemByUUID(parent, id);
	}

	private Object readValue(Transaction transaction, String property) {
		Object[] values = transaction.getPropertyValues(item, property);
		// Null, empty and multi-valued properties are kept as the raw array.
		if (values == null || values.length != 1)
			return values;
		try {
			// a single value reads back with its own getter; an array of one does not
			Object v = values[0];
			if (v instanceof String)
				return transaction.getPropertyAsString(item, property);
			if (v instanceof Long)
				return Long.valueOf(transaction.getPropertyAsLong(item, property));
			if (v instanceof Boolean)
				return Boolean.valueOf(transaction.getPropertyAsBoolean(item, property));
			if (v instanceof Calendar)
				return transaction.getPropertyAsDate(item, property);
			if (v instanceof UniqueID)
				return transaction.getPropertyAsUniqueID(item, property);
		} catch (DataException e) {
			// an array of one value
		}
		// An unknown single-value type also stays an array of one.
		return values;
	}

	private static void writeValue(Transaction transaction, Object target, String property, Object value) {
		// A null or unmatched value is skipped, so the property keeps its current value.
		if (value instanceof String)
			transaction.setPropertyAsString(target, property, (String) value);
		else if (value instanceof Long)
			transaction.setPropertyAsLong(target, property, ((Long) value).longValue());
		else if (value instanceof Boolean)
			transaction.setPropertyAsBoolean(target, property, ((Boolean) value).booleanValue());
		else if (value instanceof Calendar)
			transaction.setPropertyAsDate(target, property, (Calendar) value);
		else if (value instanceof UniqueID)
			transaction.setPropertyAsUniqueID(target, property, (UniqueID) value);
		else if (value instanceof Object[])
			transaction.setPropertyValues(target, property, (Object[]) value, typeOf((Object[]) value));
	}

	// the JCR type codes of Transaction.setPropertyValues
	private static int typeOf(Object[] values) {
		// An empty array is typed as String. E.g. a Long[] gives 3 and an empty array gives 1.
		Object v = values.length == 0 ? "" : values[0];
		if (v instanceof Long)
			return 3;
		if (v instanceof Calendar)
			return 5;
		if (v instanceof Boolean)
			return 6;
		if (v instanceof UniqueID)
			return 9;
		return 1;
	}
}
