package com.fensalix.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

// An item of the tree; the object itself is the handle callers hold.
final class Item {

	/**
	 * Not final: Session.check gives an item a new ID when two items share one.
	 */
	UniqueID id;
	/**
	 * Type and name never change, so copy and restore leave them alone.
	 */
	final String type;
	final String name;
	Item parent;
	ArrayList children = new ArrayList();
	// name -> String, Long, Boolean, Calendar, UniqueID or Object[]
	LinkedHashMap props = new LinkedHashMap();
	ArrayList mixins = new ArrayList();
	// For sync: name -> Long, the commit that last set or removed the property
	HashMap changes = new HashMap();
	// For sync: the commit that last created, moved or otherwise changed the item
	long seq;
	boolean disposed;

	Item(UniqueID id, String type, String name) {
		this.id = id;
		this.type = type;
		// A null name is stored as "", so name is never null.
		this.name = name == null ? "" : name;
	}

	/**
	 * The collections are new, but the items and values in them are shared. Session keeps this as
	 * the committed state until commit or rollback.
	 */
	Item copy() {
		Item c = new Item(id, type, name);
		c.parent = parent;
		c.children = new ArrayList(children);
		c.props = new LinkedHashMap(props);
		c.mixins = new ArrayList(mixins);
		c.changes = new HashMap(changes);
		c.seq = seq;
		return c;
	}

	/**
	 * Writes the saved state back into this same object, so handles callers hold stay valid. The
	 * item counts as live again.
	 */
	void restore(Item c) {
		id = c.id;
		parent = c.parent;
		children = c.children;
		props = c.props;
		mixins = c.mixins;
		changes = c.changes;
		seq = c.seq;
		disposed = false;
	}

	// True if item is this one or lies below it.
	boolean contains(Item item) {
		// Walks up the parents, so the cost is the depth of item.
		for (Item i = item; i != null; i = i.parent) {
			if (i == this) {
				return true;
			}
		}
		return false;
	}
}
