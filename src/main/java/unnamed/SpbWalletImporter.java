/*
 * Reads a line-based text export into a new "Imported Data" folder, turning each record into a
 * note, password, credit card, contact or bookmark item. parse feeds lines to handleLine, which
 * tracks record boundaries through the mode, title and fieldLines state and calls flushRecord when
 * a record ends. saveRecord uses collectFields to split labeled lines from the rest,
 * detectRecordType to pick the item type, and buildNoteText to keep whatever was not mapped to a
 * property. Record state is cleared only after saving, so each record is saved at most once.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Importer for simple text format.
 * Importer implementation which takes a {@link Reader} as input to read data that
 * has a very simple format. Each record consists of a title line followed by any number
 * of field lines. All important fields are identified by reading the text from the beginning attempting
 * to correspond it with well known field labels (in English). Any lines that cannot be corresponded are
 * assigned as "note" fields. Any collected data is added to the main notes field in all cases other than
 * creating a new note, in which case a meaningfully sorted note is created.
 */
public class SpbWalletImporter extends AbstractImporter
{
	private static final String LABEL_WEB_SITE = "Web Site:"; //$NON-NLS-1$
	private static final String LABEL_USER_NAME = "User Name:"; //$NON-NLS-1$
	private static final String LABEL_PASSWORD = "Password:"; //$NON-NLS-1$
	private static final String LABEL_CARD_NUMBER = "Card #:"; //$NON-NLS-1$
	private static final String LABEL_CARD_TYPE = "Card Type:"; //$NON-NLS-1$
	private static final String LABEL_EXPIRES = "Expires:"; //$NON-NLS-1$
	private static final String LABEL_BANK = "Bank:"; //$NON-NLS-1$
	private static final String LABEL_OWNER = "Owner:"; //$NON-NLS-1$
	private static final String LABEL_PIN = "PIN:"; //$NON-NLS-1$
	private static final String LABEL_CVV = "CVV:"; //$NON-NLS-1$
	private static final String LABEL_NAME = "Name:"; //$NON-NLS-1$
	private static final String LABEL_COMPANY = "Company:"; //$NON-NLS-1$
	private static final String LABEL_HOME_PHONE = "Home Phone:"; //$NON-NLS-1$
	private static final String LABEL_WORK_PHONE = "Work Phone:"; //$NON-NLS-1$
	private static final String LABEL_MOBILE_PHONE = "Mobile Phone:"; //$NON-NLS-1$
	private static final String LABEL_WORK_FAX = "Work Fax:"; //$NON-NLS-1$
	private static final String LABEL_HOME_ADDRESS = "Home Address:"; //$NON-NLS-1$
	private static final String LABEL_WORK_ADDRESS = "Work Address:"; //$NON-NLS-1$
	private static final String LABEL_EMAIL = "Email:"; //$NON-NLS-1$
	/**
	 * collectFields tests the labels in this order and keeps the first one a line starts with;
	 * none of these labels is a prefix of another.
	 */
	private static final String[] ALL_LABELS = new String[] {
		LABEL_WEB_SITE,
		LABEL_USER_NAME,
		LABEL_PASSWORD,
		LABEL_CARD_NUMBER,
		LABEL_CARD_TYPE,
		LABEL_EXPIRES,
		LABEL_BANK,
		LABEL_OWNER,
		LABEL_PIN,
		LABEL_CVV,
		LABEL_NAME,
		LABEL_COMPANY,
		LABEL_HOME_PHONE,
		LABEL_WORK_PHONE,
		LABEL_MOBILE_PHONE,
		LABEL_WORK_FAX,
		LABEL_HOME_ADDRESS,
		LABEL_WORK_ADDRESS,
		LABEL_EMAIL,
	};

	private static final char LINE_SEPARATOR = '\n';
	
	/**
	 * MODE_NONE waits for a title line; MODE_FIELD treats each non-empty line as a field line of
	 * the current record.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_FIELD = 1;
	
	private int mode;
	/**
	 * Path below the import folder for saved records. It is empty until the first blank line, and
	 * after that it stays "Detected Items".
	 */
	private String folderName = ""; //$NON-NLS-1$
	private String title;
	private List fieldLines = new ArrayList();
	private List noteLines = new ArrayList();
	private List otherLines = new ArrayList();
		
	/**
	 * The import folder that parse creates and returns; saveRecord resolves every record's folder
	 * beneath it.
	 */
	Object result;
	
	public SpbWalletImporter(DateFormats formats)
	{
		super(Charset.forName("UTF-16"), formats); //$NON-NLS-1$
	}

	@Override
	public Object parse(Reader reader, Transaction txn, IProgressMonitor monitor) throws IOException
	{
		// A new folder is added under the folders root on every call, even when the input holds no
		// records.
		result = TransactionHelper.addFolder(TransactionHelper.getFoldersRoot(txn),
				"Imported Data", //$NON-NLS-1$
				txn);

		BufferedReader br = new BufferedReader(reader);
		String line;
		while((line = br.readLine()) != null)
		{
			handleLine(line, txn);
		}
		// Saves a final record that has no blank line after it. If the input ends with a blank
		// line, the title is already null and this does nothing.
		flushRecord(txn);
		
		return result;
	}

	private void flushRecord(Transaction txn)
	{
		// A record exists only once a title line has been seen; without one there is nothing to
		// save and the lists are left as they are.
		if(title != null)
		{
			saveRecord(txn);
			title = null;
			fieldLines.clear();
			noteLines.clear();
			otherLines.clear();
		}
	}

	private void handleLine(String line, Transaction txn)
	{
		// A blank line ends the current record and goes back to waiting for a title; a second
		// blank line in a row flushes nothing.
		if(line.length() == 0)
		{
			flushRecord(txn);
			folderName = "Detected Items"; //$NON-NLS-1$
			mode = MODE_NONE;
		}
		else if(mode == MODE_FIELD)
		{
			fieldLines.add(line);
		}
		else
		{
			// In MODE_NONE a non-empty line starts a new record and becomes its title. After a
			// blank line the title is already null, so this flush does nothing.
			flushRecord(txn);
			title = line;
			mode = MODE_FIELD;
		}
	}

	private void saveRecord(Transaction txn)
	{
		Object folder = resolvePath(result, folderName, "jla:Folder", txn);

		// collectFields must run exactly once per record, because it appends unmatched lines to
		// otherLines, which only flushRecord clears.
		Map fields = collectFields();
		String recordType = detectRecordType(fields);
		// A note keeps every line as read: the title, then all field lines including labeled ones,
		// then noteLines, each followed by a newline.
		if("jla:Note".equals(recordType))
		{
			Object note = txn.addItem(folder, "jla:Note");

			StringBuffer sb = new StringBuffer();
			
			sb.append(title);
			sb.append(LINE_SEPARATOR);
			for(Iterator i = fieldLines.iterator() ; i.hasNext() ; )
			{
				sb.append((String)i.next());
				sb.append(LINE_SEPARATOR);
			}
			for(Iterator i = noteLines.iterator() ; i.hasNext() ; )
			{
				sb.append((String)i.next());
				sb.append(LINE_SEPARATOR);
			}
			
			txn.setPropertyAsString(note, "jlas:note", sb.toString());
		}
		else if("jla:Password".equals(recordType))
		{
			Object password = txn.addItem(folder, "jla:Password");
			txn.setPropertyAsString(password, "jlas:title", title);
			// Each mapped label is removed after use, so buildNoteText writes only the fields that
			// were not stored as properties.
			txn.setPropertyAsString(password, "jlas:user", (String)fields.get(LABEL_USER_NAME));
			fields.remove(LABEL_USER_NAME);
			txn.setPropertyAsString(password, "jlas:pass", (String)fields.get(LABEL_PASSWORD));
			fields.remove(LABEL_PASSWORD);
			txn.setPropertyAsString(password, "jlas:location", (String)fields.get(LABEL_WEB_SITE));
			fields.remove(LABEL_WEB_SITE);
			String note = buildNoteText(fields);
			if(note.length() > 0)
			{
				txn.setPropertyAsString(password, "jlas:note", note);
				txn.addMixin(password, "jla:HasNote");
			}
		}
		else if("jla:CreditCard".equals(recordType))
		{
			Object card = txn.addItem(folder, "jla:CreditCard");
			txn.setPropertyAsString(card, "jlas:title", title);
			txn.setPropertyAsString(card, "jlas:number", (String)fields.get(LABEL_CARD_NUMBER));
			fields.remove(LABEL_CARD_NUMBER);
			txn.setPropertyAsString(card, "jla:expiry", (String)fields.get(LABEL_EXPIRES));
			fields.remove(LABEL_EXPIRES);
			txn.setPropertyAsString(card, "jlas:holder", (String)fields.get(LABEL_OWNER));
			fields.remove(LABEL_OWNER);
			txn.setPropertyAsString(card, "jlas:pin", (String)fields.get(LABEL_PIN));
			fields.remove(LABEL_PIN);
			txn.setPropertyAsString(card, "jlas:bank", (String)fields.get(LABEL_BANK));
			fields.remove(LABEL_BANK);
			txn.setPropertyAsString(card, "jlas:brand", (String)fields.get(LABEL_CARD_TYPE));
			fields.remove(LABEL_CARD_TYPE);
			txn.setPropertyAsString(card, "jlas:code", (String)fields.get(LABEL_CVV));
			fields.remove(LABEL_CVV);
			// Fields left in the map, such as Name: on a card record, end up in the note. The note
			// and its mixin are added only when that text is non-empty.
			String note = buildNoteText(fields);
			if(note.length() > 0)
			{
				txn.setPropertyAsString(card, "jlas:note", note);
				txn.addMixin(card, "jla:HasNote");
			}
		}
		else if("jla:Contact".equals(recordType))
		{
			Object contact = txn.addItem(folder, "jla:Contact");
			// Contacts get no title property; their name comes only from the Name: field.
			txn.setPropertyAsString(contact, "jlas:name", (String)fields.get(LABEL_NAME));
			fields.remove(LABEL_NAME);
			txn.setPropertyAsString(contact, "jlas:email", (String)fields.get(LABEL_EMAIL));
			fields.remove(LABEL_EMAIL);
			txn.setPropertyAsString(contact, "jlas:telcell", (String)fields.get(LABEL_MOBILE_PHONE));
			fields.remove(LABEL_MOBILE_PHONE);
			txn.setPropertyAsString(contact, "jlas:org", (String)fields.get(LABEL_COMPANY));
			fields.remove(LABEL_COMPANY);
			txn.setPropertyAsString(contact, "jlas:telwork", (String)fields.get(LABEL_WORK_PHONE));
			fields.remove(LABEL_WORK_PHONE);
			txn.setPropertyAsString(contact, "jlas:faxwork", (String)fields.get(LABEL_WORK_FAX));
			fields.remove(LABEL_WORK_FAX);
			txn.setPropertyAsString(contact, "jlas:adrwork", (String)fields.get(LABEL_WORK_ADDRESS));
			fields.remove(LABEL_WORK_ADDRESS);
			txn.setPropertyAsString(contact, "jlas:telhome", (String)fields.get(LABEL_HOME_PHONE));
			fields.remove(LABEL_HOME_PHONE);
			txn.setPropertyAsString(contact, "jlas:adrhome", (String)fields.get(LABEL_HOME_ADDRESS));
			fields.remove(LABEL_HOME_ADDRESS);
			String note = buildNoteText(fields);
			if(note.length() > 0)
			{
				txn.setPropertyAsString(contact, "jlas:note", note.toString());
				txn.addMixin(contact, "jla:HasNote");
			}
		}
		else if("jla:Bookmark".equals(recordType))
		{
			Object bookmark = txn.addItem(folder, "jla:Bookmark");
			txn.setPropertyAsString(bookmark, "jlas:title", title);
			txn.setPropertyAsString(bookmark, "jlas:location", (String)fields.get(LABEL_WEB_SITE));
			fields.remove(LABEL_WEB_SITE);
			String note = buildNoteText(fields);
			if(note.length() > 0)
			{
				txn.setPropertyAsString(bookmark, "jlas:note", note.toString());
				txn.addMixin(bookmark, "jla:HasNote");
			}
		}
	}

	/**
	 * Build the remaining data as a note, reproducing whatever was in the source data as best we can.
	 */
	private String buildNoteText(Map fields)
	{
		StringBuffer sb = new StringBuffer();
		for(Iterator i = fields.keySet().iterator() ; i.hasNext() ; )
		{
			String key = (String)i.next();
			// Each leftover field is written back as its label, a space and its value, so "PIN:
			// 1234" comes out as read. Field order follows the HashMap and can differ from the
			// input, and lines that matched no label come last.
			sb.append(key);
			sb.append(' ');
			sb.append((String)fields.get(key));
			sb.append(LINE_SEPARATOR);
		}
		for(Iterator i = noteLines.iterator() ; i.hasNext() ; )
		{
			sb.append((String)i.next());
			sb.append(LINE_SEPARATOR);
		}
		for(Iterator i = otherLines.iterator() ; i.hasNext() ; )
		{
			sb.append((String)i.next());
			sb.append(LINE_SEPARATOR);
		}
		return sb.toString();
	}

	private String detectRecordType(Map fields)
	{
		Set keys = fields.keySet();
		// Types are tested in a fixed order. A record with Web Site:, User Name: and Password:
		// becomes a password rather than a bookmark, and one with Card #: and Expires: is a card
		// whatever else it holds.
		if(keys.contains(LABEL_CARD_NUMBER) && keys.contains(LABEL_EXPIRES))
			return "jla:CreditCard";
		if(keys.contains(LABEL_USER_NAME) && keys.contains(LABEL_PASSWORD))
			return "jla:Password";
		if(keys.contains(LABEL_NAME) && (keys.contains(LABEL_COMPANY) ||
					keys.contains(LABEL_EMAIL) ||
					keys.contains(LABEL_MOBILE_PHONE) ||
					keys.contains(LABEL_WORK_PHONE) ||
					keys.contains(LABEL_HOME_PHONE)))
			return "jla:Contact";
		if(keys.contains(LABEL_WEB_SITE))
			return "jla:Bookmark";
		// Records with no recognized combination become notes, including records that have no
		// field lines.
		return "jla:Note";
	}

	/**
	 * Collect the fields whose labels we recognize; lines that match no label go to the other lines.
	 */
	private Map collectFields()
	{
		Map fields = new HashMap();
		for(Iterator i = fieldLines.iterator() ; i.hasNext() ; )
		{
			String line = (String)i.next();
			boolean added = false;
			for(int j = 0 ; j < ALL_LABELS.length ; j++)
			{
				String label = ALL_LABELS[j];
				// A label counts only when more than one character follows it. For "PIN: 1234" the
				// value is taken from index 5, giving "1234", and the character right after the
				// label is dropped whatever it is. "PIN:" or "PIN: " alone goes to otherLines.
				if(line.startsWith(label) && (line.length() > label.length() + 1))
				{
					// A repeated label replaces its earlier value, so only the last one is kept.
					fields.put(label, line.substring(label.length() + 1));
					added = true;
					break;
				}
			}
			if(!added)
				otherLines.add(line);
		}
		return fields;
	}

}
