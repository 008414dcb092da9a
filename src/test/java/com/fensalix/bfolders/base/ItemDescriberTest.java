/*
 * Checks how ItemDescriber labels items. A write transaction on a fresh database holds a small
 * tree: the folders root, a "Projects" folder, a note inside it and a password entry at the root.
 * The labels come from different properties per item type: a folder's name, a note's first line,
 * or a password's title. Path tests show how the folders above an item are joined into a
 * description.
 */
package com.fensalix.bfolders.base;

import static org.junit.Assert.*;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Database;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.ElementKind;
import unnamed.FolderRegistry;
import unnamed.TransactionHelper;

// Items are named by their item type and shown with their folder path.
public class ItemDescriberTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Database db;
	Transaction tx;
	DateFormats formats = SettingsBase.getInstance().getFormats();
	Object folders, projects, note, login;

	/**
	 * Each test gets its own database file in the temporary folder; the transaction stays open
	 * until close() ends it and logs out.
	 */
	@Before
	public void open() {
		db = new Database(new TransactionHelper(), new KeyManagerProvider());
		db.setDatabaseFile(new File(tmp.getRoot(), "test.jrb"));
		db.createNewDatabaseAndLogIn("secret", false);
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		folders = TransactionHelper.getFoldersRoot(tx);
		projects = TransactionHelper.addFolder(folders, "Projects", tx);
		note = tx.addItem(projects, "jla:Note");
		// The note text has two lines; only the first line, "Call Bob", becomes its label.
		tx.setPropertyAsString(note, "jlas:note", "Call Bob\nabout the garden plan");
		login = tx.addItem(folders, "jla:Password");
		tx.setPropertyAsString(login, "jlas:title", "Bob's bank");
	}

	@After
	public void close() {
		db.endTransaction();
		db.logOut(0);
	}

	@Test
	public void labelsComeFromTheItemType() {
		assertEquals("Projects", ItemDescriber.describe(projects, formats, tx));
		assertEquals("Call Bob", ItemDescriber.describe(note, formats, tx));
		assertEquals("Bob's bank", ItemDescriber.describe(login, formats, tx));
		// the untitled root of the folder tree and the virtual folders have names too
		CMsg.init();
		assertEquals("Folders", ItemDescriber.describe(folders, formats, tx));
		assertEquals(FolderRegistry.AGENDA_FOLDER.getName(), ItemDescriber.describe(FolderRegistry.AGENDA_FOLDER, formats, tx));
	}

	@Test
	public void pathListsTheFoldersAboveTheItem() {
		StringBuilder sb = new StringBuilder();
		// With the first flag true the note itself follows its folders, joined by " / ", giving
		// "Projects / Call Bob"; the root itself does not appear.
		ItemDescriber.appendDescription(ElementKind.FOLDERS, note, true, false, tx, sb);
		assertEquals("Projects / Call Bob", sb.toString());
		// With the flag false the list holds only the folders above the note, so it is just
		// "Projects".
		assertEquals(Arrays.asList(new Object[] { "Projects" }),
				ItemDescriber.describe(ElementKind.FOLDERS, note, false, false, tx));
	}
}
