package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.PathNotFoundException;

/**
 * Common setters and getters for common operations on item types
 */
public abstract class ItemProperties extends ItemType
{
	/**
	 * These names are the stored property keys. Changing one leaves values already stored under
	 * the old key unread.
	 */
	public static final String TITLE_PROPERTY = "jlas:title";
	// Sort key; treated as 0 when unspecified
	public static final String SORT_KEY_PROPERTY = "jla:sb";
	public static final String SORT_ASCENDING_PROPERTY = "jla:sa";

	public static final long SORT_KEY_ZERO = 0L;
	public static final long SORT_KEY_ONE = 1L;

	public static final String FLAGGED_PROPERTY = "jla:cl";

	/**
	 * A missing property reads as false, so items never flagged count as unflagged.
	 */
	public static boolean isFlagged(Transaction transaction, Object item)
	{
		try
		{
			// return the flag
			return transaction.getPropertyAsBoolean(item, FLAGGED_PROPERTY);
		}
		catch (PathNotFoundException x)
		{
			// if property does not exist, return false
			return false;
		}
	}

	public static void setFlagged(Transaction transaction, Object item, boolean flagged)
	{
		transaction.setPropertyAsBoolean(item, FLAGGED_PROPERTY, flagged);
	}

	public static long getSortKey(Transaction transaction, Object item)
	{
		try
		{
			// return the set sort key
			return transaction.getPropertyAsLong(item, SORT_KEY_PROPERTY);
		}
		catch (PathNotFoundException x)
		{
			// if property does not exist, return SORT_KEY_ZERO
			return SORT_KEY_ZERO;
		}
	}

	public static void setSortKey(Transaction transaction, Object item, long timeValue)
	{
		transaction.setPropertyAsLong(item, SORT_KEY_PROPERTY, timeValue);
	}

	/**
	 * A missing property reads as true, so sorting is ascending unless explicitly set to false.
	 */
	public static boolean isSortAscending(Transaction transaction, Object item)
	{
		try
		{
			// return the flag
			return transaction.getPropertyAsBoolean(item, SORT_ASCENDING_PROPERTY);
		}
		catch (PathNotFoundException x)
		{
			// if property does not exist, return true
			return true;
		}
	}

	public static void setSortAscending(Transaction transaction, Object item, boolean ascending)
	{
		transaction.setPropertyAsBoolean(item, SORT_ASCENDING_PROPERTY, ascending);
	}
}
