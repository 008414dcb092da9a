/*
 * Holds a loaded database in memory as a tree of Items with an ID index, and tracks uncommitted
 * edits so they can be committed or rolled back. Each mutator first calls touch to save the item's
 * committed state, then records the edit in created, removed, changed or marked. commit stamps
 * every recorded edit with seq + 1, serialises the whole session with write and hands the bytes to
 * Storage.save. rollback puts the saved copies back instead. read and write define the binary
 * layout, and the static value, ID and string codecs are shared with the sync code.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.DataCorruptionException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

// The data of a logged-in database: the item tree, the deletion records and
// licence properties, and what changed since the last commit.
final class Session {

	/**
	 * Fixed ID of the root item, the same in every database, so trees can be matched during sync;
	 * the root has a null type and parent.
	 */
	static final UniqueID ROOT_ID = new UniqueID(new UUID(0, 1));
	// Changes only sync looks at, stamped in Item.changes like properties
	static final String POSITION = ":position";
	static final String MIXINS = ":mixins";

	final Storage storage;
	boolean remote;
	Item root;
	/**
	 * UniqueID to live Item; disposing removes the entry, so a null lookup means the item is gone
	 * or never existed here.
	 */
	HashMap index = new HashMap();
	// Number of the last commit; items and deletion records are stamped with it
	long seq;
	/**
	 * Licence property name to Long, stored in the file next to the tree.
	 */
	HashMap license = new HashMap();
	// Deletion records: UniqueID -> Long, the commit that deleted the item
	LinkedHashMap deleted = new LinkedHashMap();
	// For sync: the ID of this database, and per peer ID the commit (Long) up to which it has our changes
	UniqueID id;
	HashMap marks = new HashMap();

	// Changes since the last commit
	HashMap backup = new HashMap();
	/**
	 * Items added since the last commit; they get no backup copy because rollback simply disposes
	 * them.
	 */
	HashSet created = new HashSet();
	/**
	 * Item to the set of property names set since the last commit; commit stamps each name in
	 * Item.changes with the new commit number.
	 */
	LinkedHashMap changed = new LinkedHashMap();
	/**
	 * Same shape as changed, but for the sync-only names POSITION and MIXINS.
	 */
	LinkedHashMap marked = new LinkedHashMap();
	/**
	 * Committed items disposed since the last commit; commit turns each into a deletion record.
	 */
	ArrayList removed = new ArrayList();
	/**
	 * Copy of deleted taken before its first change in this transaction, which rollback puts back;
	 * null while deleted is untouched.
	 */
	LinkedHashMap deletedBackup;
	/**
	 * Also set by edits outside the change sets (deletion records, licence values, repairs);
	 * commit writes only when it is true.
	 */
	boolean dirty;
	boolean structureChanged;

	Session(Storage storage) {
		this.storage = storage;
	}

	static Session create(Storage storage) {
		Session s = new Session(storage);
		s.root = new Item(ROOT_ID, null, "");
		s.index.put(ROOT_ID, s.root);
		s.id = UniqueID.createNewUUID();
		// A new session has never been written, so the first commit must save it even without
		// edits.
		s.dirty = true;
		return s;
	}

	// Keeps the committed state of an item before its first change.
	void touch(Item i) {
		// Only the first touch in a transaction copies the item, so backup holds the committed
		// state and not an intermediate one.
		if (!created.contains(i) && !backup.containsKey(i)) {
			backup.put(i, i.copy());
		}
		dirty = true;
	}

	void mark(Item i, String name) {
		// Example: move calls mark(i, POSITION), so the next commit stamps i.changes[":position"]
		// with the new commit number.
		touch(i);
		Set names = (Set) marked.get(i);
		if (names == null) {
			names = new HashSet();
			marked.put(i, names);
		}
		names.add(name);
	}

	Item add(Item parent, String type, String name, UniqueID id) {
		// Only live IDs are refused; an ID that has just a deletion record may be reused, and
		// commit then drops that record.
		if (index.containsKey(id)) {
			throw new IllegalArgumentException("Duplicate ID " + id);
		}
		Item i = new Item(id, type, name);
		// The parent is touched because its children list changes.
		touch(parent);
		i.parent = parent;
		parent.children.add(i);
		index.put(id, i);
		created.add(i);
		structureChanged = true;
		return i;
	}

	void delete(Item i) {
		// The caller must not pass the root, whose parent is null.
		touch(i.parent);
		i.parent.children.remove(i);
		dispose(i);
		structureChanged = true;
	}

	private void dispose(Item i) {
		touch(i);
		i.disposed = true;
		index.remove(i.id);
		// An item created and deleted in the same transaction gets no deletion record, because no
		// committed copy ever had it.
		if (!created.contains(i)) {
			removed.add(i);
		}
		// Recursion disposes and unindexes the whole subtree, and each committed descendant gets
		// its own deletion record.
		for (Iterator it = i.children.iterator(); it.hasNext();) {
			dispose((Item) it.next());
		}
	}

	// Moves i into parent before or after relative, or to the end.
	void move(Item i, Item parent, Item relative, boolean before) {
		// All three items are touched before any list changes. When i.parent and parent are the
		// same item, the second touch does nothing.
		touch(i.parent);
		touch(parent);
		touch(i);
		i.parent.children.remove(i);
		// The position is computed after i is removed, and relative must be a child of parent.
		// Example: children [a, i, b], move i after b: removal leaves [a, b], indexOf(b) + 1 = 2,
		// giving [a, b, i].
		int at = relative == null ? parent.children.size() : parent.children.indexOf(relative) + (before ? 0 : 1);
		parent.children.add(at, i);
		i.parent = parent;
		mark(i, POSITION);
		structureChanged = true;
	}

	void setProperty(Item i, String name, Object value) {
		touch(i);
		// A null value removes the property, but its name is still recorded as changed, so sync
		// sends the removal.
		if (value == null) {
			i.props.remove(name);
		} else {
			i.props.put(name, value);
		}
		Set names = (Set) changed.get(i);
		if (names == null) {
			names = new HashSet();
			changed.put(i, names);
		}
		names.add(name);
	}

	/**
	 * Returns how many deletion records were dropped. Once they are gone, SyncData.changes can no
	 * longer send those deletions to peers.
	 */
	int forgetDeleted() {
		int n = deleted.size();
		if (n > 0) {
			saveDeleted();
			deleted.clear();
			dirty = true;
		}
		return n;
	}

	private void saveDeleted() {
		// Only the first call in a transaction copies the map, so the backup holds the committed
		// records.
		if (deletedBackup == null) {
			deletedBackup = new LinkedHashMap(deleted);
		}
	}

	// Stamps the changes with the next commit number and writes the file.
	// Returns false when there was nothing to write.
	boolean commit() {
		if (!dirty) {
			return false;
		}
		// Every edit since the last commit gets the same number, seq + 1, so a peer whose mark is
		// seq sees all of them as newer.
		Long next = Long.valueOf(seq + 1);
		// backup holds every touched item, including parents of added, deleted or moved items, so
		// all of them get the new number.
		for (Iterator it = backup.keySet().iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			i.seq = next.longValue();
		}
		for (Iterator it = created.iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			i.seq = next.longValue();
			// Added again under the ID of a deleted item (redo): it is no longer deleted
			if (!i.disposed && deleted.containsKey(i.id)) {
				saveDeleted();
				deleted.remove(i.id);
			}
		}
		stamp(changed, next);
		stamp(marked, next);
		if (!removed.isEmpty()) {
			saveDeleted();
			for (Iterator it = removed.iterator(); it.hasNext();) {
				deleted.put(((Item) it.next()).id, next);
			}
		}
		// seq is raised before write so the file records the new number. If save throws a
		// RuntimeException, seq is put back and the change sets stay in place for a retry or a
		// rollback.
		seq = next.longValue();
		try {
			storage.save(write());
		} catch (RuntimeException e) {
			seq--;
			throw e;
		}
		// The change sets are emptied only after a successful save.
		clear();
		return true;
	}

	/**
	 * Example: changed = {item -> {"title"}} with next = 7 sets item.changes["title"] = 7,
	 * replacing any older stamp.
	 */
	private static void stamp(Map names, Long next) {
		for (Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Item i = (Item) e.getKey();
			for (Iterator n = ((Set) e.getValue()).iterator(); n.hasNext();) {
				i.changes.put(n.next(), next);
			}
		}
	}

	// Puts back the state of the last commit; new items are disposed.
	void rollback() {
		for (Iterator it = backup.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Item i = (Item) e.getKey();
			// The committed state is copied back into the same Item object, and the item is
			// reindexed because dispose removed it.
			i.restore((Item) e.getValue());
			index.put(i.id, i);
		}
		// New items are marked disposed and dropped from the index.
		for (Iterator it = created.iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			i.disposed = true;
			index.remove(i.id);
		}
		// A null backup means deleted was not changed in this transaction.
		if (deletedBackup != null) {
			deleted = deletedBackup;
		}
		clear();
	}

	/**
	 * Ends the transaction; called by commit after a successful save and by rollback.
	 */
	private void clear() {
		backup.clear();
		created.clear();
		changed.clear();
		marked.clear();
		removed.clear();
		deletedBackup = null;
		dirty = false;
		structureChanged = false;
	}

	void dispose() {
		// Marks every indexed item disposed, without touching the change sets or the file.
		for (Iterator it = index.values().iterator(); it.hasNext();) {
			((Item) it.next()).disposed = true;
		}
	}

	// Finds and fixes inconsistencies of the tree, index and deletion records.
	void check(List problems) {
		// seen collects every item reachable from the root; an indexed item not reached is an
		// orphan.
		HashSet seen = new HashSet();
		check(root, null, seen, problems);
		for (Iterator it = index.values().iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			if (!seen.contains(i)) {
				problems.add("Item " + i.id + " is not in the tree; removed");
				i.disposed = true;
				it.remove();
				dirty = true;
			}
		}
		// Loops over a copy of the keys because records are removed during the loop.
		for (Iterator it = new ArrayList(deleted.keySet()).iterator(); it.hasNext();) {
			Object id = it.next();
			if (index.containsKey(id)) {
				problems.add("Item " + id + " exists but has a deletion record; record removed");
				saveDeleted();
				deleted.remove(id);
				dirty = true;
			}
		}
	}

	private void check(Item i, Item parent, Set seen, List problems) {
		if (i.parent != parent) {
			problems.add("Item " + i.id + " had a wrong parent; fixed");
			// Touching before each repair lets commit save it and rollback undo it.
			touch(i);
			i.parent = parent;
		}
		// Example: two tree items share ID X. The first one visited is indexed under X; the second
		// finds index[X] is another item and gets a fresh ID.
		if (index.get(i.id) != i) {
			touch(i);
			if (index.containsKey(i.id)) {
				problems.add("Item " + i.id + " had the ID of another item; given a new ID");
				i.id = UniqueID.createNewUUID();
			} else {
				problems.add("Item " + i.id + " was not indexed; fixed");
			}
			index.put(i.id, i);
		}
		seen.add(i);
		// Loops over a copy of the children list.
		for (Iterator it = new ArrayList(i.children).iterator(); it.hasNext();) {
			check((Item) it.next(), i, seen, problems);
		}
	}

	/**
	 * Layout: seq, licence pairs, deletion records, the tree depth-first from the root, then the
	 * database ID and the marks; read must use the same order.
	 */
	byte[] write() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeLong(seq);
			out.writeInt(license.size());
			for (Iterator it = license.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				writeString(out, (String) e.getKey());
				out.writeLong(((Long) e.getValue()).longValue());
			}
			out.writeInt(deleted.size());
			for (Iterator it = deleted.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				writeId(out, (UniqueID) e.getKey());
				out.writeLong(((Long) e.getValue()).longValue());
			}
			writeItem(out, root);
			writeId(out, id);
			out.writeInt(marks.size());
			for (Iterator it = marks.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				writeId(out, (UniqueID) e.getKey());
				out.writeLong(((Long) e.getValue()).longValue());
			}
		} catch (IOException e) {
			// Writing to a ByteArrayOutputStream does no real I/O, so an IOException here is
			// unexpected and becomes an Error.
			throw new Error(e);
		}
		return bytes.toByteArray();
	}

	static Session read(byte[] data, Storage storage) {
		Session s = new Session(storage);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			s.seq = in.readLong();
			for (int n = in.readInt(); n > 0; n--) {
				s.license.put(readString(in), Long.valueOf(in.readLong()));
			}
			for (int n = in.readInt(); n > 0; n--) {
				s.deleted.put(readId(in), Long.valueOf(in.readLong()));
			}
			s.root = s.readItem(in, null);
			// Files from before sync kept its data end after the tree. They get a new ID, and
			// dirty is set so the next commit writes the full layout.
			if (in.available() > 0) {
				s.id = readId(in);
				for (int n = in.readInt(); n > 0; n--) {
					s.marks.put(readId(in), Long.valueOf(in.readLong()));
				}
			} else {
				// Written before sync kept its data
				s.id = UniqueID.createNewUUID();
				s.dirty = true;
			}
		} catch (IOException e) {
			// Truncated data also ends here, because DataInputStream throws EOFException when
			// bytes run out.
			throw new DataCorruptionException("Cannot read the database: " + e);
		}
		return s;
	}

	private void writeItem(DataOutputStream out, Item i) throws IOException {
		writeId(out, i.id);
		writeString(out, i.type);
		writeString(out, i.name);
		out.writeLong(i.seq);
		out.writeInt(i.mixins.size());
		for (Iterator it = i.mixins.iterator(); it.hasNext();) {
			writeString(out, (String) it.next());
		}
		out.writeInt(i.props.size());
		for (Iterator it = i.props.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			writeString(out, (String) e.getKey());
			writeValue(out, e.getValue());
		}
		out.writeInt(i.changes.size());
		for (Iterator it = i.changes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			writeString(out, (String) e.getKey());
			out.writeLong(((Long) e.getValue()).longValue());
		}
		out.writeInt(i.children.size());
		for (Iterator it = i.children.iterator(); it.hasNext();) {
			writeItem(out, (Item) it.next());
		}
	}

	private Item readItem(DataInputStream in, Item parent) throws IOException {
		// Java evaluates arguments left to right, so the type is read before the name, as
		// writeItem wrote them.
		Item i = new Item(readId(in), readString(in), readString(in));
		i.parent = parent;
		i.seq = in.readLong();
		for (int n = in.readInt(); n > 0; n--) {
			i.mixins.add(readString(in).intern());
		}
		for (int n = in.readInt(); n > 0; n--) {
			i.props.put(readString(in).intern(), readValue(in));
		}
		for (int n = in.readInt(); n > 0; n--) {
			i.changes.put(readString(in).intern(), Long.valueOf(in.readLong()));
		}
		// Each item is indexed as it is read, before its children, so the whole tree is indexed
		// when read returns.
		index.put(i.id, i);
		for (int n = in.readInt(); n > 0; n--) {
			i.children.add(readItem(in, i));
		}
		return i;
	}

	// Type tags are JCR's property types; 0 is an array.
	static void writeValue(DataOutputStream out, Object v) throws IOException {
		// Any other value is cast to Object[], so only String, Long, Calendar, Boolean, UniqueID
		// and arrays of these can be written.
		if (v instanceof String) {
			out.writeByte(1);
			writeString(out, (String) v);
		} else if (v instanceof Long) {
			out.writeByte(3);
			out.writeLong(((Long) v).longValue());
		} else if (v instanceof Calendar) {
			out.writeByte(5);
			out.writeLong(((Calendar) v).getTimeInMillis());
			// The zone ID is stored so readValue rebuilds the Calendar in its own zone, not only
			// the instant.
			writeString(out, ((Calendar) v).getTimeZone().getID());
		} else if (v instanceof Boolean) {
			out.writeByte(6);
			out.writeBoolean(((Boolean) v).booleanValue());
		} else if (v instanceof UniqueID) {
			out.writeByte(9);
			writeId(out, (UniqueID) v);
		} else {
			Object[] a = (Object[]) v;
			out.writeByte(0);
			out.writeInt(a.length);
			for (int k = 0; k < a.length; k++) {
				writeValue(out, a[k]);
			}
		}
	}

	static Object readValue(DataInputStream in) throws IOException {
		switch (in.readByte()) {
		case 1:
			return readString(in);
		case 3:
			return Long.valueOf(in.readLong());
		case 5:
			long time = in.readLong();
			// TimeZone.getTimeZone returns GMT for an ID it does not know, so such a value reads
			// back as GMT with the same instant.
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone(readString(in)));
			c.setTimeInMillis(time);
			return c;
		case 6:
			return Boolean.valueOf(in.readBoolean());
		case 9:
			return readId(in);
		case 0:
			Object[] a = new Object[in.readInt()];
			for (int k = 0; k < a.length; k++) {
				a[k] = readValue(in);
			}
			return a;
		default:
			// read reports this as a DataCorruptionException.
			throw new IOException("Unknown value type");
		}
	}

	static void writeId(DataOutputStream out, UniqueID id) throws IOException {
		// The most significant half is written first; readId reads the halves in the same order.
		out.writeLong(id.uuid.getMostSignificantBits());
		out.writeLong(id.uuid.getLeastSignificantBits());
	}

	static UniqueID readId(DataInputStream in) throws IOException {
		return new UniqueID(new UUID(in.readLong(), in.readLong()));
	}

	// Length and UTF-8 bytes (writeUTF stops at 64 KB); -1 for null.
	static void writeString(DataOutputStream out, String s) throws IOException {
		if (s == null) {
			out.writeInt(-1);
			return;
		}
		// Example: "é" is written as length 2 followed by its two bytes, the empty string as
		// length 0, and null as -1.
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	static String readString(DataInputStream in) throws IOException {
		int n = in.readInt();
		// Any negative length reads back as null.
		if (n < 0) {
			return null;
		}
		byte[] b = new byte[n];
		in.readFully(b);
		return new String(b, "UTF-8");
	}
}
