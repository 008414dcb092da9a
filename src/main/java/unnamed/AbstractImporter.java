package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Base class of the importers: reads a file in its charset and adds the
 * items it holds to a new folder.
 */
public abstract class AbstractImporter
{
	// contacts, logins and credit cards have five custom fields
	private static final int CUSTOM_FIELD_COUNT = 5;

	protected Charset charset;
	protected DateFormats formats;

	protected AbstractImporter(Charset charset, DateFormats formats)
	{
		this.charset = charset;
		this.formats = formats;
	}

	/**
	 * Parses the input and returns the folder that holds the imported items.
	 */
	public abstract Object parse(Reader reader, Transaction transaction, IProgressMonitor monitor)
		throws IOException, ParseException;

	public Object readFile(File file, Transaction transaction, IProgressMonitor monitor) throws IOException
	{
		// Decodes with the importer's charset, not the platform default.
		Reader reader = new InputStreamReader(new FileInputStream(file), charset);
		try {
			return parse(reader, transaction, monitor);
		} finally {
			reader.close();
		}
	}

	/**
	 * Returns the child of parent of the given type and title, adding it if there is none.
	 */
	protected Object getOrAddItem(Object parent, String name, String type, Transaction transaction)
	{
		// Matches on both type and title; the first child that matches wins.
		for (Iterator i = transaction.getItemsAsList(parent).iterator(); i.hasNext();) {
			Object child = i.next();
			if (type.equals(transaction.getPrimaryType(child))
					&& name.equals(transaction.getPropertyAsString(child, "jlas:title"))) {
				return child;
			}
		}
		// Duplicates already present stay as they are.
		Object item = transaction.addItem(parent, type);
		transaction.setPropertyAsString(item, "jlas:title", name);
		return item;
	}

	/**
	 * Follows a folder path ("A/B") below parent, adding the missing folders;
	 * the last one is of the given container type. An empty path is parent itself.
	 */
	protected Object resolvePath(Object parent, String path, String type, Transaction transaction)
	{
		if (path == null) {
			return parent;
		}
		// "A//B" splits to A, "", B: blank names are skipped, and only B, the last one, gets type.
		String[] names = path.split("/");
		int last = names.length - 1;
		// Trailing blank names such as "A/ " are dropped so type goes to the last real name; an
		// all-blank path returns parent.
		while (last >= 0 && names[last].trim().length() == 0) {
			last--;
		}
		for (int i = 0; i <= last; i++) {
			String name = names[i].trim();
			if (name.length() > 0) {
				// Folders on the way are always plain jla:Folder.
				parent = getOrAddItem(parent, name, i == last ? type : "jla:Folder", transaction);
			}
		}
		return parent;
	}

	/**
	 * Returns the first custom field of the item that has neither label nor value, or null.
	 */
	protected CustomField findFreeCustomField(Object item, Transaction transaction)
	{
		// Fields are named 1 to 5; one is free only with neither a display name nor a jlas:<n>
		// value.
		for (int i = 1; i <= CUSTOM_FIELD_COUNT; i++) {
			CustomField field = new CustomField(String.valueOf(i));
			if (!field.hasDisplayName(transaction, item) && !transaction.hasProperty(item, "jlas:" + i)) {
				return field;
			}
		}
		// Null when all five are in use.
		return null;
	}
}
