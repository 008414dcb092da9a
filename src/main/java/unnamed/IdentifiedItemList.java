/*
 * Holds a named list of child items whose identity is only its UniqueID. equals and hashCode
 * compare that ID alone, so two lists with different contents can be equal, and two lists with
 * null IDs are equal. Bulk methods run their per-item adds and clear inside beginBatch and
 * endBatch, with endBatch in finally so an exception while iterating still closes the batch.
 */
package unnamed;

import com.fensalix.db.UniqueID;

import java.util.Comparator;
import java.util.Iterator;

public class IdentifiedItemList extends ContainerNode {
	private final UniqueID uniqueId;
	
	public IdentifiedItemList(UniqueID uniqueID, String name, ItemKind kind, Comparator order) {
		super(name, kind, order);
		this.uniqueId = uniqueID;
	}

	public void addItem(Object item) {
		children.add(item);
		fireChangedOrDefer();		
	}

	public void replaceAll(Iterable from) {
		// clear and each addItem call fireChangedOrDefer inside the batch.
		beginBatch();
		try {
			clear();
			Iterator i = from.iterator();
			while (i.hasNext())
				addItem(i.next());
		} finally {
			endBatch();
		}
	}
	
	public void addAll(Iterable from) {
		beginBatch();
		try {
			Iterator i = from.iterator();
			while (i.hasNext())
				addItem(i.next());
		} finally {
			endBatch();
		}
	}
	
	public void appendFrom(ContainerNode from) {
		setName(from.getName());
		// Replaces rather than appends: it copies the source's name, then empties this list before
		// copying the source's children.
		replaceAll(from);
	}

	public void clear() {
		// An already-empty list returns early and fires no change.
		if (children.size() == 0)
			return;
		children.clear();
		fireChangedOrDefer();		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IdentifiedItemList) {
			IdentifiedItemList that = (IdentifiedItemList) obj;
			if (uniqueId == null)
				return that.uniqueId == null ? true : false;
			else
				return uniqueId.equals(that.uniqueId);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return uniqueId == null ? 0 : uniqueId.hashCode();
	}

	public UniqueID getUniqueId() {
		return uniqueId;
	}
}
