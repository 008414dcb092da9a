/*
 * Each test reads one sample file from the test resources with one importer into the fixture's
 * database. It then finds the created items through child by type and title, two or three levels
 * deep, and reads single properties with prop. The round-trip test writes all data as CSV with
 * DataExporter and reads it back with the program's own CSV importer. The last test expects a file
 * of one layout to be rejected by another layout's importer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

// One sample file per import format, read by its importer into a real database.
public class ImportFormatsTest extends DatabaseTestBase {

	@Test
	public void splashIdCsv() throws Exception {
		Object root = load(new ImportRecordParser(UTF8, null), "splashid.csv");
		// Logins land in a folder per category, found by folder title then item title.
		Object login = child(child(root, "jla:Folder", "Personal"), "jla:Password", "Example");
		assertEquals("jdoe", prop(login, "jlas:user"));
		assertEquals("s3cret", prop(login, "jlas:pass"));
		assertEquals("http://example.com", prop(login, "jlas:location"));
		assertEquals("a note", prop(login, "jlas:note"));
		Object card = child(child(root, "jla:Folder", "Bank"), "jla:CreditCard", "Visa");
		assertEquals("4111111111111111", prop(card, "jlas:number"));
		assertEquals("John Doe", prop(card, "jlas:holder"));
	}

	@Test
	public void bFoldersCsvWrittenByTheExportImportsBack() throws Exception {
		Object web = tx.addItem(TransactionHelper.getFoldersRoot(tx), "jla:Folder");
		tx.setPropertyAsString(web, "jlas:title", "Web");
		Object login = tx.addItem(web, "jla:Password");
		tx.setPropertyAsString(login, "jlas:title", "Mail");
		tx.setPropertyAsString(login, "jlas:user", "jdoe");
		// A custom field pair, a value with a double quote and a note with a line break and a
		// comma exercise CSV quoting in both directions.
		tx.setPropertyAsString(login, "jlal:2", "PIN");
		tx.setPropertyAsString(login, "jlas:2", "12\"34");
		tx.setPropertyAsString(tx.addItem(web, "jla:Note"), "jlas:note", "line 1\nline, 2");
		File file = tmp.newFile("export.csv");
		java.nio.file.Files.write(file.toPath(), new DataExporter(null).exportAll(tx).getBytes(UTF8));

		Object root = new BFoldersCsvImporter(null).readFile(file, tx, null);
		Object copy = child(child(root, "jla:Folder", "Web"), "jla:Password", "Mail");
		assertEquals("jdoe", prop(copy, "jlas:user"));
		assertEquals("PIN", prop(copy, "jlal:2"));
		assertEquals("12\"34", prop(copy, "jlas:2"));
		// The note is found by its first line, which serves as its title.
		assertEquals("line 1\nline, 2", prop(child(child(root, "jla:Folder", "Web"), "jla:Note", "line 1"), "jlas:note"));
	}

	/**
	 * Columns for the generic CSV importer, in file order: title, user, password, then the folder
	 * column; returned as a new list each call.
	 */
	ArrayList passwordColumns() {
		return new ArrayList(Arrays.asList(new AbstractEntry[] {
				new PropertyDescriptor("jlas:title", "Title", EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE),
				new PropertyDescriptor("jlas:user", "User", EditMode.ALWAYS, FieldDataType.TEXT),
				new PropertyDescriptor("jlas:pass", "Password", EditMode.ALWAYS, FieldDataType.PASSWORD),
				new DefaultFolderType() }));
	}

	@Test
	public void genericCsv() throws Exception {
		Object root = load(new CsvImporter(ImportFormat.CSV, UTF8, null, passwordColumns(), "jla:Password"), "generic.csv");
		// The record lands two folders deep, Web then Mail.
		Object mail = child(child(child(root, "jla:Folder", "Web"), "jla:Folder", "Mail"), "jla:Password", "Mail");
		assertEquals("jdoe", prop(mail, "jlas:user"));
		// A comma and quotes inside a quoted value survive as p,"q".
		assertEquals("p,\"q\"", prop(mail, "jlas:pass"));
		// a line break in a one-line field becomes a space
		assertNotNull(child(child(root, "jla:Folder", "Web"), "jla:Password", "Bank login"));
	}

	@Test
	public void eWalletText() throws Exception {
		Object root = load(new EWalletImporter(UTF8, null), "ewallet.txt");
		Object login = child(child(root, "jla:Folder", "Web"), "jla:Password", "Internet Login");
		assertEquals("jdoe", prop(login, "jlas:user"));
		assertEquals("http://example.com", prop(login, "jlas:location"));
		// The note keeps its trailing line break.
		assertEquals("remember me\n", prop(login, "jlas:note"));
		Object card = child(child(root, "jla:Folder", "Cards"), "jla:CreditCard", "My Visa");
		assertEquals("Visa", prop(card, "jlas:brand"));
		assertEquals("12/29", prop(card, "jla:expiry"));
		// a Card Title field line stays in its card
		assertEquals("Card Title Gold\n", prop(card, "jlas:note"));
	}

	@Test
	public void spbWalletTextInUtf16() throws Exception {
		// No character set is passed, yet the accented title must come through intact.
		Object root = load(new SpbWalletImporter(null), "spbwallet.txt");
		Object login = child(root, "jla:Password", "Caf\u00e9 Login");
		assertEquals("s3cret", prop(login, "jlas:pass"));
		// The login sits at the root, while the contact is put into a Detected Items folder.
		Object contact = child(child(root, "jla:Folder", "Detected Items"), "jla:Contact", "Jane Roe");
		assertEquals("jane@example.com", prop(contact, "jlas:email"));
		assertEquals("555-1234", prop(contact, "jlas:telcell"));
	}

	@Test
	public void palmMemosCsv() throws Exception {
		Object root = load(new MemoCsvImporter(UTF8, null), "palm-memos.csv");
		Object memo = child(child(root, "jla:Folder", "Personal"), "jla:Note", "Shopping");
		// The memo text keeps its first line, which is also its title.
		assertEquals("Shopping\nmilk, eggs", prop(memo, "jlas:note"));
	}

	@Test
	public void palmAddressesCsv() throws Exception {
		Object root = load(new PalmAddressCsvImporter(UTF8, null), "palm-addresses.csv");
		// Address records go into a jla:ContactList, and the title joins prefix, first name,
		// middle initial and last name.
		Object contact = child(child(root, "jla:ContactList", "Business"), "jla:Contact", "Dr. John Q Public");
		assertEquals("john@acme.com", prop(contact, "jlas:email"));
		assertEquals("Acme", prop(contact, "jlas:org"));
		assertTrue(prop(contact, "jlas:note").startsWith("met at fair"));
	}

	@Test
	public void palmContactsCsv() throws Exception {
		Object root = load(new PalmContactsCsvImporter(UTF8, null), "palm-contacts.csv");
		Object contact = child(child(root, "jla:ContactList", "Friends"), "jla:Contact", "Jane Public");
		assertEquals("555-0299", prop(contact, "jlas:telcell"));
		assertEquals("Manager", prop(contact, "jlas:jtitle"));
		assertEquals("1 Main St, Springfield", prop(contact, "jlas:adrwork"));
		assertEquals("old friend", prop(contact, "jlas:note"));
	}

	// a city with no street before it begins the address, without ", "
	@Test
	public void palmAddressWithoutStreet() throws Exception {
		// Two blank records, 50 columns for addresses and 42 for contacts, with only a name and a
		// city filled in; the address record also has a state in column 16. The result must start
		// with the city, and the address joins columns 15 and 16 with a space into "Arlington VA".
		String[] address = new String[50];
		Arrays.fill(address, "");
		address[1] = "Ann";
		address[15] = "Arlington";
		address[16] = "VA";
		String[] contact = new String[42];
		Arrays.fill(contact, "");
		contact[1] = "Bo";
		contact[11] = "Stanford";
		File a = tmp.newFile("a.csv");
		File c = tmp.newFile("c.csv");
		java.nio.file.Files.write(a.toPath(), String.join(",", address).getBytes(UTF8));
		java.nio.file.Files.write(c.toPath(), String.join(",", contact).getBytes(UTF8));
		Object root = new PalmAddressCsvImporter(UTF8, null).readFile(a, tx, null);
		assertEquals("Arlington VA", prop(child(root, "jla:Contact", "Ann"), "jlas:adrwork"));
		root = new PalmContactsCsvImporter(UTF8, null).readFile(c, tx, null);
		assertEquals("Stanford", prop(child(root, "jla:Contact", "Bo"), "jlas:adrwork"));
	}

	@Test
	public void palmMemosTabAndReturn() throws Exception {
		// Tab and return separated memos; the note's lines come back joined with \n.
		Object root = load(new PalmMacMemoImporter(UTF8, null), "palm-memos-mac.txt");
		Object memo = child(child(root, "jla:Folder", "Home Cooking"), "jla:Note", "Recipe");
		assertEquals("Recipe\nflour\nsugar", prop(memo, "jlas:note"));
	}

	@Test
	public void palmAddressesTabAndReturn() throws Exception {
		Object root = load(new PalmMacAddressImporter(UTF8, null), "palm-addresses-mac.txt");
		Object contact = child(child(root, "jla:ContactList", "Work Contacts"), "jla:Contact", "Mr. Bob Smith");
		assertEquals("bob@acme.com", prop(contact, "jlas:email"));
		assertEquals("555 0300", prop(contact, "jlas:telwork"));
	}

	@Test
	public void blackBerryBackup() throws Exception {
		// A binary backup read with no character set; the umlaut in the organisation must come
		// through.
		Object root = load(new BlackBerryBackupImporter(null), "blackberry.ipd");
		Object memo = child(child(root, "jla:Folder", "Memos"), "jla:Note", "Groceries");
		assertEquals("Groceries\nbread\nbutter", prop(memo, "jlas:note"));
		Object contact = child(child(root, "jla:ContactList", "Address Book"), "jla:Contact", "Anna Berg");
		assertEquals("anna@example.com", prop(contact, "jlas:email"));
		assertEquals("B\u00e4ckerei", prop(contact, "jlas:org"));
	}

	@Test(expected = ImportException.class)
	public void recordOfTheWrongLengthIsRejected() throws Exception {
		// The addresses file fed to the contacts importer has records of a different length, which
		// must throw ImportException.
		load(new PalmContactsCsvImporter(UTF8, null), "palm-addresses.csv");
	}
}
