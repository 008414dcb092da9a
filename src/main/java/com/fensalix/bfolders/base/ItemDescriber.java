package com.fensalix.bfolders.base;

import com.fensalix.db.Database;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.InvalidItemStateException;
import com.fensalix.db.exceptions.NotLoggedInException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import unnamed.ContainerNode;
import unnamed.ExtensionRegistry;
import unnamed.ItemMatcher;
import unnamed.ItemHandler;
import unnamed.ItemProperties;
import unnamed.ItemType;
import unnamed.SelectionState;

/**
 * Static helpers about items: their labels and paths, searching, and a few
 * date and file helpers.
 */
public class ItemDescriber {

	/**
	 * Platform line ending, unlike LINE_END, which is always "\n".
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public static final String LINE_END = "\n";

	public static final char SEPARATOR = '\n';

	public static final String PATH_SEPARATOR = " / ";

	/** The item types a search can be narrowed to */
	public static final String[] ITEM_TYPES = { "jla:Password", "jla:Bookmark", "jla:Note", "jla:CreditCard",
			"jla:Card", "jla:Contact", "jla:Task", "jla:JEntry" };

	/** The label of an item, made by its item type */
	public static String describe(Object item, DateFormats formats, Transaction transaction) {
		// Grouping rows stand for no database item, so their own name is used.
		if (item instanceof ContainerNode)
			return ((ContainerNode) item).getName();
		// An unknown type falls back to the stored name, and a null label becomes empty.
		ItemType type = ExtensionRegistry.find(transaction.getPrimaryType(item));
		if (type == null)
			return transaction.getName(item);
		String label = type.getLabelFor(transaction, item, formats);
		return label == null ? "" : label;
	}

	// item -> labels of its folders, as describe(ItemHandler, item, false, false, ..) made them
	private static Map pathCache = new WeakHashMap();

	/** The path of an item in a view: the labels of its folders, from the root down */
	public static List describe(ItemHandler view, Object item, boolean includeItem, boolean includeRoot,
			Transaction transaction) {
		// Only the plain folder path is cached. It is keyed by item alone, so every view must give
		// the same parents, and callers must not change the returned list, since it is shared.
		boolean cached = !includeItem && !includeRoot;
		if (cached) {
			// WeakHashMap is not thread safe, so every access holds its lock.
			synchronized (pathCache) {
				List path = (List) pathCache.get(item);
				if (path != null)
					return path;
			}
		}
		List nodes = new ArrayList();
		// Walks up to the root, inserting at the front so the list runs from the root down.
		Object node = includeItem ? item : view.getParent(item, transaction);
		while (node != null) {
			nodes.add(0, node);
			node = view.getParent(node, transaction);
		}
		// Drops the root, the first node; e.g. root/A/B/item gives [A, B].
		if (!includeRoot && !nodes.isEmpty())
			nodes.remove(0);
		DateFormats formats = SettingsBase.getInstance().getFormats();
		List path = new ArrayList();
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			Object o = it.next();
			path.add(o instanceof ContainerNode ? ((ContainerNode) o).getName() : describe(o, formats, transaction));
		}
		// The path is built outside the lock, so two threads may build it; the later put wins.
		if (cached) {
			synchronized (pathCache) {
				pathCache.put(item, path);
			}
		}
		return path;
	}

	public static void appendDescription(ItemHandler view, Object item, boolean includeItem,
			boolean includeRoot, Transaction transaction, StringBuilder sb) {
		// E.g. [A, B] gives "A / B"; an empty path appends nothing.
		for (Iterator it = describe(view, item, includeItem, includeRoot, transaction).iterator(); it.hasNext();) {
			sb.append(it.next());
			if (it.hasNext())
				sb.append(PATH_SEPARATOR);
		}
	}

	/**
	 * Compares with equals, and a null value matches a null entry. A null array holds nothing.
	 */
	public static boolean contains(Object value, Object[] values) {
		if (values == null)
			return false;
		for (int i = 0; i < values.length; i++) {
			if (value == null ? values[i] == null : value.equals(values[i]))
				return true;
		}
		return false;
	}

	public static boolean isSameItem(Object id1, Object id2) {
		return id1 == null ? id2 == null : id1.equals(id2);
	}

	/** True for a handle of a deleted item or of an earlier session */
	public static boolean isDisposed(Object item) {
		// Null and grouping rows never count as disposed.
		if (item == null || item instanceof ContainerNode)
			return false;
		Database database = BaseController.getDatabase();
		Transaction transaction;
		try {
			// Not logged in: every handle counts as one from an earlier session.
			transaction = database.beginReadTransaction(LockingReason.UI_RENDERING, 0);
		} catch (NotLoggedInException e) {
			return true;
		} catch (DatabaseLockedException e) {
			// written to right now: cannot tell, take it as there
			return false;
		}
		try {
			// Called only to see whether the handle still resolves.
			transaction.getUniqueID(item);
			return false;
		} catch (InvalidItemStateException e) {
			return true;
		} finally {
			// Ends only the transaction begun here; the locked and logged-out paths return before
			// it.
			database.endReadTransaction();
		}
	}

	/** True for the grouping rows that stand for no item */
	public static boolean isPlaceholder(Object row) {
		return row instanceof ContainerNode;
	}

	public static boolean isSorted(SelectionState location, Transaction transaction) {
		// A sort key of 0 means the folder keeps its own order.
		return ItemProperties.getSortKey(transaction, location.getFolder()) != 0;
	}

	/** Adds every item below root that the filter matches */
	public static void collectMatches(Object root, ItemMatcher filter, Transaction transaction, List result) {
		// No type restriction. The formats are read from the settings on each call.
		collect(root, filter, null, SettingsBase.getInstance().getFormats(), transaction, result);
	}

	/** The items of the given primary type below root (that the filter matches, if any) */
	public static List findItems(Object root, ItemMatcher filter, String type, Transaction transaction) {
		List result = new ArrayList();
		collect(root, filter, type, SettingsBase.getInstance().getFormats(), transaction, result);
		return result;
	}

	private static void collect(Object parent, ItemMatcher filter, String type, DateFormats formats,
			Transaction transaction, List result) {
		// Depth first over the whole subtree; root itself is never added.
		for (Iterator it = transaction.getItemsAsList(parent).iterator(); it.hasNext();) {
			Object item = it.next();
			// The type test runs first, so the filter sees only items of that type.
			if ((type == null || type.equals(transaction.getPrimaryType(item)))
					&& (filter == null || filter.matches(item, formats, transaction)))
				result.add(item);
			collect(item, filter, type, formats, transaction, result);
		}
	}

	/** Clears the time of day */
	public static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/** Makes the calendar's day start at midnight UTC */
	public static void toUtc(Calendar calendar) {
		startOfDay(calendar, TimeZone.getTimeZone("UTC"));
	}

	/** Makes the calendar's day start at local midnight */
	public static void toLocal(Calendar calendar) {
		startOfDay(calendar, TimeZone.getDefault());
	}

	// The calendar's day, at midnight in the zone
	private static void startOfDay(Calendar calendar, TimeZone zone) {
		// Year, month and day are read in the current zone first, because clear() drops them. E.g.
		// 23:30 local on the 5th becomes 00:00 on the 5th.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.clear();
		calendar.setTimeZone(zone);
		// The month stays 0-based as Calendar.get gave it; the time fields are zero.
		calendar.set(year, month, day, 0, 0, 0);
	}

	public static String readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			// Reads at most the length seen now; if the file grows meanwhile, the rest is not
			// read.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				// The file shrank: only what was read is decoded.
				if (n < 0)
					break;
				read += n;
			}
			// Always decoded as UTF-8, whatever the platform default.
			return new String(data, 0, read, "UTF-8");
		} finally {
			in.close();
		}
	}

	public static void writeFile(File file, String text) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			// Replaces the whole file, written as UTF-8 to match readFile.
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** Drops the item paths kept between redraws */
	public static void resetCache() {
		synchronized (pathCache) {
			pathCache.clear();
		}
	}
}
