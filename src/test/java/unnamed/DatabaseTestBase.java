/*
 * Gives each test a fresh logged-in database file in its own temporary folder, with the write
 * transaction in tx ended and the database logged out after the test. load reads a resource under
 * /import into tx and checks the title of the folder the importer returns. child searches a
 * parent's direct children by type and text prefix and fails the test when none matches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fensalix.db.Database;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// A new database with the application's own structure (TransactionHelper), in one write transaction.
public abstract class DatabaseTestBase {

	static final Charset UTF8 = Charset.forName("UTF-8");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Database db;
	Transaction tx;

	@Before
	public void open() {
		db = new Database(new TransactionHelper(), new KeyManagerProvider());
		db.setDatabaseFile(new File(tmp.getRoot(), "test.jrb"));
		db.createNewDatabaseAndLogIn("secret", false);
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
	}

	@After
	public void close() {
		// Expects tx to be open; subclasses that commit must begin again before this runs.
		db.endTransaction();
		db.logOut(0);
	}

	Object load(AbstractImporter importer, String name) throws Exception {
		Object folder = importer.readFile(new File(getClass().getResource("/import/" + name).toURI()), tx, null);
		assertEquals("Imported Data", prop(folder, "jlas:title"));
		return folder;
	}

	// the child of parent with the given type and title (or note text start)
	Object child(Object parent, String type, String title) {
		for (Iterator i = tx.getItemsAsList(parent).iterator(); i.hasNext();) {
			Object item = i.next();
			// The text is the title, else the name, else the note, so an item with no title can
			// match by the start of its note.
			String text = tx.hasProperty(item, "jlas:title") ? prop(item, "jlas:title")
					: tx.hasProperty(item, "jlas:name") ? prop(item, "jlas:name") : prop(item, "jlas:note");
			// startsWith means "n" also matches "n1"; the first match in list order is returned.
			if (type.equals(tx.getPrimaryType(item)) && text != null && text.startsWith(title))
				return item;
		}
		throw new AssertionError(type + " " + title + " not in " + prop(parent, "jlas:title"));
	}

	String prop(Object item, String name) {
		return tx.getPropertyAsString(item, name);
	}
}
