package com.fensalix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The changes two databases exchange: items and deletion records stamped
// after a peer's mark, and the licence properties.
final class SyncData {

	/**
	 * Holds only static methods.
	 */
	private SyncData() {
	}

	// Items in tree order (parents first), each with all its data and the
	// names of what changed after mark.
	static byte[] changes(Session s, long mark) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		List items = new ArrayList();
		// The root is never sent, but the walk still goes below it.
		collect(s.root, mark, items);
		out.writeInt(items.size());
		for (Iterator it = items.iterator(); it.hasNext();) {
			Item i = (Item) it.next();
			Session.writeId(out, i.id);
			Session.writeId(out, i.parent.id);
			// The sibling just before it fixes its place. When there is none, the item goes first.
			int at = i.parent.children.indexOf(i);
			out.writeBoolean(at > 0);
			if (at > 0) {
				Session.writeId(out, ((Item) i.parent.children.get(at - 1)).id);
			}
			Session.writeString(out, i.type);
			Session.writeString(out, i.name);
			List changed = new ArrayList();
			for (Iterator n = i.changes.entrySet().iterator(); n.hasNext();) {
				Map.Entry e = (Map.Entry) n.next();
				// Only property names stamped after mark count as changed. Apply then reads just
				// these from props.
				if (((Long) e.getValue()).longValue() > mark) {
					changed.add(e.getKey());
				}
			}
			writeStrings(out, changed);
			writeStrings(out, i.mixins);
			out.writeInt(i.props.size());
			for (Iterator n = i.props.entrySet().iterator(); n.hasNext();) {
				Map.Entry e = (Map.Entry) n.next();
				Session.writeString(out, (String) e.getKey());
				Session.writeValue(out, e.getValue());
			}
		}
		// Deletion records are sent after all items, so apply deletes only after adding and
		// moving.
		List deleted = new ArrayList();
		for (Iterator it = s.deleted.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((Long) e.getValue()).longValue() > mark) {
				deleted.add(e.getKey());
			}
		}
		out.writeInt(deleted.size());
		for (Iterator it = deleted.iterator(); it.hasNext();) {
			Session.writeId(out, (UniqueID) it.next());
		}
		out.writeInt(s.license.size());
		for (Iterator it = s.license.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Session.writeString(out, (String) e.getKey());
			out.writeLong(((Long) e.getValue()).longValue());
		}
		out.flush();
		return bytes.toByteArray();
	}

	private static void collect(Item i, long mark, List items) {
		// The walk goes on below an unchanged item, because a child may have changed when its
		// parent did not.
		if (i.parent != null && i.seq > mark) {
			items.add(i);
		}
		for (Iterator it = i.children.iterator(); it.hasNext();) {
			collect((Item) it.next(), mark, items);
		}
	}

	// Applies a peer's changes. The serving side takes what the client changed
	// (the client wins a conflict) but keeps its deletions made after mark, the
	// client's; the client (exact) takes the server's items as they are.
	// Deleting wins over changing. Licence properties keep the lower value.
	static void apply(Session s, byte[] data, boolean exact, long mark) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		for (int n = in.readInt(); n > 0; n--) {
			UniqueID id = Session.readId(in);
			// p is null when the parent is unknown here.
			Item p = (Item) s.index.get(Session.readId(in));
			// prev is null when the peer sent none or it is unknown here. place then puts the item
			// first.
			Item prev = in.readBoolean() ? (Item) s.index.get(Session.readId(in)) : null;
			String type = Session.readString(in);
			String name = Session.readString(in);
			Set changed = new HashSet(readStrings(in));
			List mixins = readStrings(in);
			LinkedHashMap props = new LinkedHashMap();
			for (int k = in.readInt(); k > 0; k--) {
				props.put(Session.readString(in).intern(), Session.readValue(in));
			}
			Item i = (Item) s.index.get(id);
			// A deletion the client has not seen wins; one it has seen was undone there (redo)
			Long deleted = (Long) s.deleted.get(id);
			if (!exact && deleted != null && deleted.longValue() > mark) {
				continue;
			}
			// i.contains(p) means the move would put i under itself.
			if (p == null || i != null && i.contains(p)) {
				// Its parent is gone here, or the move would make a loop: the client gets it back as it is here
				if (i != null && !exact) {
					s.mark(i, Session.POSITION);
				}
				continue;
			}
			// New items, and every item on the exact side, take all of the peer's state. Otherwise
			// they take only the names in changed.
			boolean all = exact;
			if (i == null) {
				i = s.add(p, type == null ? null : type.intern(), name, id);
				all = true;
			}
			if (all || changed.contains(Session.POSITION)) {
				place(s, i, p, prev);
			}
			if ((all || changed.contains(Session.MIXINS)) && !i.mixins.equals(mixins)) {
				s.mark(i, Session.MIXINS);
				i.mixins = new ArrayList(mixins);
			}
			Set names = changed;
			if (all) {
				// With all, names holds both sides' property names. A name missing from the peer's
				// props gives v null.
				names = new HashSet(i.props.keySet());
				names.addAll(props.keySet());
			}
			for (Iterator it = names.iterator(); it.hasNext();) {
				String prop = (String) it.next();
				Object v = props.get(prop);
				// Names starting with ":" are never taken from the peer. Wrapping both values lets
				// deepEquals compare arrays by content, so equal values are not written.
				if (!prop.startsWith(":") && !Arrays.deepEquals(new Object[] { i.props.get(prop) }, new Object[] { v })) {
					s.setProperty(i, prop.intern(), v);
				}
			}
		}
		for (int n = in.readInt(); n > 0; n--) {
			Item i = (Item) s.index.get(Session.readId(in));
			// Unknown IDs and the root are never deleted.
			if (i != null && i.parent != null) {
				s.delete(i);
			}
		}
		for (int n = in.readInt(); n > 0; n--) {
			String key = Session.readString(in);
			Long v = Long.valueOf(in.readLong());
			Long own = (Long) s.license.get(key);
			// Only a strictly lower value replaces this side's value. An equal value leaves dirty
			// as it was.
			if (own == null || v.longValue() < own.longValue()) {
				s.license.put(key, v);
				s.dirty = true;
			}
		}
	}

	// Moves i into p after prev (first when prev is null), unless it is there.
	private static void place(Session s, Item i, Item p, Item prev) {
		// A prev under another parent, or i itself, counts as no prev.
		if (prev != null && (prev.parent != p || prev == i)) {
			prev = null;
		}
		int at = p.children.indexOf(i);
		// No move when i is already at the wanted index. For example, with prev at index 2 the
		// wanted index is 3. Skipping the move keeps the item from being marked.
		if (i.parent == p && at == (prev == null ? 0 : p.children.indexOf(prev) + 1)) {
			return;
		}
		Item first = p.children.isEmpty() ? null : (Item) p.children.get(0);
		// With no prev, i goes before the current first child. With prev, it goes after prev.
		s.move(i, p, prev != null ? prev : first, prev == null);
	}

	private static void writeStrings(DataOutputStream out, List strings) throws IOException {
		out.writeInt(strings.size());
		for (Iterator it = strings.iterator(); it.hasNext();) {
			Session.writeString(out, (String) it.next());
		}
	}

	private static List readStrings(DataInputStream in) throws IOException {
		List strings = new ArrayList();
		for (int n = in.readInt(); n > 0; n--) {
			strings.add(Session.readString(in).intern());
		}
		return strings;
	}
}
