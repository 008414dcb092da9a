/*
 * Parses a byte stream decoded as ISO-8859-1, so every read() yields one byte from 0 to 255. parse
 * checks the fixed header byte by byte, reads the count and names of the databases, then reads
 * records until end of input; each record names its database by index and holds fields made of a
 * size, a type byte and data. importRecord files each record into a Memos or Address Book folder
 * below a new Imported Data folder; records of other databases, or with an index that has no name,
 * are skipped. A read that hits end of input inside the header or a record throws ParseException.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * BlackBerry Desktop Software backup (.ipd): a header, the names of the
 * databases, then records made of typed fields. Memos become notes and
 * address book entries contacts; fields not mapped go to the note.
 * The file is read through ISO-8859-1, so each char is one byte.
 */
public class BlackBerryBackupImporter extends AbstractImporter
{
	private static final String HEADER = "Inter@ctive Pager Backup/Restore File\n";
	private static final Charset TEXT_CHARSET = Charset.forName("UTF-8");

	private Reader in;
	private List databases = new ArrayList();
	Object importFolder;

	public BlackBerryBackupImporter(DateFormats formats)
	{
		super(Charset.forName("ISO-8859-1"), formats);
	}

	@Override
	public Object parse(Reader reader, Transaction transaction, IProgressMonitor monitor) throws IOException
	{
		in = reader;
		for (int i = 0; i < HEADER.length(); i++) {
			if (readByte() != HEADER.charAt(i))
				throw new ParseException();
		}
		readByte(); // version
		// Big-endian, unlike the little-endian fields that follow: bytes 0x00 0x03 give 3 names.
		int count = (readByte() << 8) | readByte();
		readByte(); // separator
		for (int i = 0; i < count; i++) {
			// Each name has a little-endian length in front and is stored at its index, so the
			// database numbers of the records map into this list.
			databases.add(readString(readShort()));
		}

		importFolder = TransactionHelper.addFolder(TransactionHelper.getFoldersRoot(transaction), "Imported Data", transaction);
		int c;
		// End of input is allowed only here, between records; inside a record readByte throws
		// instead.
		while ((c = in.read()) != -1) {
			// Little-endian database index: bytes 0x02 0x00 give 2.
			int db = c | (readByte() << 8);
			int length = readInt();
			readByte(); // database version
			readShort(); // record handle
			readInt(); // record id
			// The record length counts the 7 header bytes just read (1 + 2 + 4), so what remains
			// is field data.
			length -= 7;
			List types = new ArrayList();
			List values = new ArrayList();
			while (length > 0) {
				int size = readShort();
				types.add(Integer.valueOf(readByte()));
				values.add(readString(size));
				// Each field costs 2 size bytes, 1 type byte and its data, so a 5-byte value takes
				// 8 from length; if the sizes overshoot, length goes negative and the loop ends.
				length -= 3 + size;
			}
			// Records whose index has no named database are read but dropped.
			if (db < databases.size())
				importRecord((String) databases.get(db), types, values, transaction);
		}
		return importFolder;
	}

	private void importRecord(String database, List types, List values, Transaction transaction)
	{
		StringBuffer note = new StringBuffer();
		if (database.startsWith("MemoPad") || database.startsWith("Memos")) {
			String title = "";
			// Field type 1 is the memo's title; every other field becomes a line of the note.
			for (int i = 0; i < types.size(); i++) {
				int type = ((Integer) types.get(i)).intValue();
				String value = (String) values.get(i);
				if (type == 1)
					title = value;
				else
					appendLine(note, value);
			}
			// getOrAddItem finds an existing Memos folder by type and title, so all memos of one
			// import share a folder.
			Object item = transaction.addItem(getOrAddItem(importFolder, "Memos", "jla:Folder", transaction), "jla:Note");
			// With a title, the note text is the title, a newline, then the other lines.
			transaction.setPropertyAsString(item, "jlas:note", title.length() == 0 ? note.toString() : title + "\n" + note);
		} else if (database.startsWith("Address Book")) {
			Object item = transaction.addItem(getOrAddItem(importFolder, "Address Book", "jla:ContactList", transaction), "jla:Contact");
			for (int i = 0; i < types.size(); i++) {
				int type = ((Integer) types.get(i)).intValue();
				String value = (String) values.get(i);
				if (value.length() == 0)
					continue;
				String property = null;
				switch (type) {
				case 0x01: property = "jlas:email"; break;
				case 0x03: property = "jlas:faxwork"; break;
				case 0x06: property = "jlas:telwork"; break;
				case 0x07: property = "jlas:telhome"; break;
				case 0x08: property = "jlas:telcell"; break;
				// NULs inside the name become spaces before trimming, e.g. "Ann\0Lee" gives "Ann
				// Lee".
				case 0x20: property = "jlas:name"; value = value.replace('\0', ' ').trim(); break;
				case 0x21: property = "jlas:org"; break;
				default: appendLine(note, value);
				}
				// The first value of a type fills the property; later ones, e.g. a second email,
				// are appended to the note.
				if (property != null && !transaction.hasProperty(item, property))
					transaction.setPropertyAsString(item, property, value);
				else if (property != null)
					appendLine(note, value);
			}
			// The note and the jla:HasNote mixin are added together, and only when some text went
			// into the note.
			if (note.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", note.toString());
				transaction.addMixin(item, "jla:HasNote");
			}
		}
	}

	private void appendLine(StringBuffer text, String line)
	{
		// Empty lines are dropped, and a newline goes only between lines, never first.
		if (line.length() == 0)
			return;
		if (text.length() > 0)
			text.append('\n');
		text.append(line);
	}

	private int readByte() throws IOException
	{
		int c = in.read();
		if (c == -1)
			throw new ParseException();
		return c;
	}

	private int readShort() throws IOException
	{
		// Little-endian: bytes 0x34 0x12 give 0x1234.
		return readByte() | (readByte() << 8);
	}

	private int readInt() throws IOException
	{
		// Two little-endian shorts, the low half first.
		return readShort() | (readShort() << 16);
	}

	// a field's bytes as UTF-8 text, without the closing NUL
	private String readString(int size) throws IOException
	{
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++)
			bytes[i] = (byte) readByte();
		// A 4-byte field "ab\0\0" becomes "ab" before the bytes are decoded as UTF-8.
		while (size > 0 && bytes[size - 1] == 0)
			size--;
		return new String(bytes, 0, size, TEXT_CHARSET);
	}
}
