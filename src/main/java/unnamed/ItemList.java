/*
 * A virtual folder of child ContainerNodes. addItem appends a child, sets that child's parent to
 * this list and fires a change.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * A virtual folder holding other virtual folders (the Agenda).
 */
public class ItemList extends ContainerNode
{
	/**
	 * Refers to the inherited children list itself rather than a copy.
	 */
	final List items = children;

	public ItemList(String name, ItemKind kind)
	{
		super(name, kind, null);
	}

	public void addItem(ContainerNode item)
	{
		items.add(item);
		item.parent = this;
		notifyChanged();
	}

	@Override
	public Iterator iterator()
	{
		return new ItemListIterator(this);
	}

	void notifyChanged()
	{
		fireChangedOrDefer();
	}
}
