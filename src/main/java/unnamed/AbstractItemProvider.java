/*
 * Supplies a tree of database items for a view. Subclasses name the root through getRootItem, and
 * the shared methods walk parents, children and positions through the given Transaction.
 * getParentOf stops at that root, so the root has no parent and getIndex gives it 0. getChildren
 * reads the children in stored order and may re-sort them according to the parent's primary type
 * and sort key. Arranging and editing are allowed by default, and a subclass that turns arranging
 * off also makes acceptsType refuse every type.
 */
package unnamed;

import com.fensalix.db.Transaction;

import java.util.Collections;
import java.util.List;

public abstract class AbstractItemProvider implements ItemHandler {

	protected abstract Object getRootItem(Transaction trx);

	public Object getRoot(Transaction trx) {
		return getRootItem(trx);
	}

	/**
	 * Gives the item's position within its parent as the transaction reports it, or 0 for the
	 * root, which has no parent.
	 */
	public int getIndex(Object parent, Transaction trx) {
		Object container = getParent(parent, trx);
		if (container == null)
			return 0;
		return trx.getIndexOf(container, parent);
	}

	public boolean accepts(Object item) {
		return false;
	}

	public boolean isVirtual() {
		return false;
	}

	public boolean isContainer(Object element, Transaction trx) {
		if (element instanceof ContainerNode)
			return false;
		return TransactionHelper.isSystemItem(element, trx);
	}

	public Object getParent(Object element, Transaction trx) {
		return getParentOf(element, trx);
	}

	public Object[] getChildren(Object parent, Transaction trx) {
		List<Object> children = trx.getItemsAsList(parent);
		String type = trx.getPrimaryType(parent);
		// Task lists are sorted by TaskOrderComparator only when their sort key is nonzero. The
		// comparator holds the transaction for the sort, and the finally block clears it even if a
		// comparison throws.
		if ("jla:TaskList".equals(type)) {
			long sortKey = ItemProperties.getSortKey(trx, parent);
			if (sortKey != 0) {
				TaskOrderComparator comparator = new TaskOrderComparator();
				comparator.setTransaction(trx);
				try {
					Collections.sort(children, comparator);
				} finally {
					comparator.clearTransaction();
				}
			}
		} else if ("jla:Journal".equals(type)) {
			// Journals are always sorted by entry date, whatever their sort key.
			Collections.sort(children, new JournalEntryDateComparator(trx));
		} else {
			// Any other container keeps its stored order unless its sort key is nonzero, in which
			// case it is sorted by name.
			long sortKey = ItemProperties.getSortKey(trx, parent);
			if (sortKey != 0)
				Collections.sort(children, new ItemNameComparator(this, trx));
		}

		return children.toArray();
	}

	public Object getParentOf(Object parent, Transaction trx) {
		if (parent == getRootItem(trx))
			return null;
		return trx.getParentItem(parent);
	}

	public boolean allowsArranging() {
		return true;
	}

	public boolean allowsEditing() {
		// Editing follows arranging, so a subclass that overrides allowsArranging changes both.
		return allowsArranging();
	}

	public boolean isDefault() {
		return !isVirtual();
	}

	public boolean acceptsType(Object element, String name, Transaction trx) {
		// A null transaction, or a provider that forbids arranging, refuses any type before the
		// compatibility check runs.
		if (trx == null)
			return false;
		if (!allowsArranging())
			return false;
		return TransactionHelper.isValueCompatible(element, name, trx);
	}

	public boolean canAdd(Object container, Transaction trx) {
		return ItemPermissions.canAdd(this, container, trx);
	}
}
