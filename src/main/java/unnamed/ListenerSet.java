package unnamed;

/**
 * A thread-safe set-like collection of unique objects.
 * <p>
 * Suited for holding event listeners.  A copy-on-write mechanism is used,
 * so the array returned for broadcasting is never changed by the set.
 */
public class ListenerSet
{
	private final static Object[] EMPTY_ARRAY = new Object[0];
	
	/**
	 * Add objects to the set based on their natural value equality.
	 */
	public static final int SET_MODE = 0;

	/**
	 * Add objects to the set based on their referential equality.
	 */
	public static final int IDENTITY_MODE = 1;
	
	private final boolean identity;

	/**
	 * Volatile, so the unsynchronized readers see the latest array that the synchronized writers
	 * publish.
	 */
	private volatile Object[] items = EMPTY_ARRAY;
	
	/**
	 * Default constructor.
	 */
	public ListenerSet()
	{
		this(SET_MODE);
	}

	public ListenerSet(int equalityMode)
	{
		// Only SET_MODE and IDENTITY_MODE are accepted.
		if (equalityMode != SET_MODE && equalityMode != IDENTITY_MODE) throw new IllegalArgumentException();
		this.identity = equalityMode == IDENTITY_MODE;
	}
	
	/**
	 * Add the item to the set.  If already present then exit.
	 */
	public synchronized void add(Object obj)
	{
		if (obj == null) throw new IllegalArgumentException();
		
		int length = items.length;

		for (int i = 0;i < length;++i)
		{
			Object o = items[i];
			// Stored items are never null, because add rejects null.
			if (identity ? obj == o : obj.equals(o)) return;
		}
		
		// Copy-on-write: arrays already returned by toArray never change. Each add costs a full
		// copy.
		Object[] a = new Object[length + 1];
		System.arraycopy(items, 0, a, 0, length);
		a[length] = obj;
		
		items = a;
	}
	
	/**
	 * Return an array of items for broadcasting.
	 * <p>
	 * This returns a direct reference to the internal array, which
	 * must not be modified.
	 */
	public Object[] toArray()
	{
		// Callers may iterate this without locking. Later changes replace the array rather than
		// alter it.
		return items;
	}

	/**
	 * Check if the set is empty.
	 */
	public boolean isEmpty()
	{
		return items.length == 0;
	}
	
	/**
	 * Remove an item from the set.  If one of the items matches the argument 
	 * using the equality criteria, remove that one.
	 */
	public synchronized void remove(Object obj)
	{
		if (obj == null) throw new IllegalArgumentException();

		int length = items.length;
		for (int i = 0;i < length;++i)
		{
			Object o = items[i];
			// add never stores duplicates, so at most one item matches.
			if (identity ? obj == o : obj.equals(o))
			{
				if (length == 1)
				{
					items = EMPTY_ARRAY;
				}
				else
				{
					Object[] a = new Object[length - 1];
					System.arraycopy(items, 0, a, 0, i);
					// E.g. length 4, i 1: slot 0 is copied, then items 2..3 go into slots 1..2.
					System.arraycopy(items, i+1, a, i, length - i - 1);
					items = a;
				}
				return;
			}
		}
	}

	/**
	 * Number of items.
	 */
	public int size()
	{
		return items.length;
	}

	/**
	 * Discard all items.
	 */
	public synchronized void clear()
	{
		items = EMPTY_ARRAY;
	}
}
