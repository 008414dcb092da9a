package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

/**
 * Base class of tree nodes capable of acting as containers.
 * 
 * Implements event processing and batching.
 */
public abstract class ContainerNode implements Iterable
{
	private final Comparator comparator;
	private String name = "";
	private ItemKind type;
	private boolean disposed;

	/**
	 * Nesting depth of beginBatch calls. While it is above zero, events are only marked pending.
	 * They fire once when the outermost endBatch brings it back to zero.
	 */
	private int batchDepth;
	private boolean changePending;
	private boolean removePending;

	private List listeners = new ArrayList(0);

	protected ContainerNode parent;

	protected List children = new ArrayList();

	public ContainerNode(String name, ItemKind type, Comparator comparator)
	{
		this.name = name;
		this.type = type;
		this.comparator = comparator;
	}

	public ContainerNode getParent()
	{
		return parent;
	}

	public List getChildren()
	{
		return new ArrayList(children);
	}

	public int getChildCount()
	{
		return children.size();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * A rename fires a removed event, not a changed one. Setting the same name fires nothing.
	 */
	public void setName(String name)
	{
		if (name == null)
			throw new IllegalArgumentException();

		if (!this.name.equals(name))
		{
			this.name = name;
			fireRemovedOrDefer();
		}
	}

	public ItemKind getType()
	{
		return type;
	}

	/**
	 * Add listener to the list which will be notified about tree changes
	 */
	public void addListener(ContainerNodeListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	/**
	 * Remove listener from list which will be notified about tree changes
	 */
	public void removeListener(ContainerNodeListener listener)
	{
		listeners.remove(listener);
	}

	protected void fireChanged()
	{
		notifyChanged(new EventObject(this));
	}

	public void notifyChanged(EventObject e)
	{
		// Changed events bubble through every ancestor, each seeing the same source node.
		for (ContainerNodeListener listener : (List<ContainerNodeListener>) listeners)
		{
			listener.handleChanged(e);
		}

		if (parent != null)
			parent.notifyChanged(e);
	}

	/**
	 * Removed events reach only this node's listeners and its direct parent's, not further
	 * ancestors.
	 */
	protected void fireRemoved()
	{
		EventObject e = new EventObject(this);
		notifyRemoved(e);
		if (parent != null)
		{
			parent.notifyRemoved(e);
		}
	}

	public void notifyRemoved(EventObject e)
	{
		for (ContainerNodeListener listener : (List<ContainerNodeListener>) listeners)
		{
			listener.handleRemoved(e);
		}
	}

	/**
	 * @return true if the element has been deleted.
	 */
	public boolean isDisposed()
	{
		return disposed;
	}

	/**
	 * Mark this element as being deleted.
	 */
	public void dispose()
	{
		this.disposed = true;
	}

	/**
	 * Begin a batch of changes during which notifications will be suppressed.
	 */
	public void beginBatch()
	{
		batchDepth++;
	}

	/**
	 * End a batch of changes.
	 */
	public void endBatch()
	{
		// Unbalanced endBatch calls fail instead of letting the depth go negative.
		if (batchDepth == 0)
			throw new IllegalStateException();

		batchDepth--;
		if (!isBatching())
		{
			// Flags are cleared before firing, so a listener that causes new changes starts fresh.
			// Changed fires before removed.
			if (changePending)
			{
				changePending = false;
				fireChanged();
			}
			if (removePending)
			{
				removePending = false;
				fireRemoved();
			}
		}
	}

	private boolean isBatching()
	{
		if (batchDepth > 0)
			return true;
		return false;
	}

	@Override
	public String toString()
	{
		if (disposed)
			return "disposed";
		return name + " (" + children.size() + ")";
	}

	protected void fireChangedOrDefer()
	{
		if (isBatching())
		{
			changePending = true;
		}
		else
		{
			fireChanged();
		}
	}

	private void fireRemovedOrDefer()
	{
		if (isBatching())
		{
			removePending = true;
		}
		else
		{
			fireRemoved();
		}
	}

	@Override
	public Iterator iterator()
	{
		return new CollectionIterator(this);
	}

	/**
	 * Get the comparator for sorting child nodes Null means do not sort
	 */
	public Comparator getComparator()
	{
		return comparator;
	}
}
