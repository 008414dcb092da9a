/*
 * Reads a plain-text wallet export line by line and turns each card in it into an item inside a
 * new Imported Data folder. parse feeds lines to processLine, which keeps a small state machine: a
 * Category line sets the folder path, a Card line starts a new pending item, and later lines are
 * buffered as field lines or note lines. When the next card or category starts, or input ends,
 * flushPendingItem calls createItem. createItem parses the buffered field lines into a label map,
 * picks an item type from which labels are present and writes properties, custom fields and a
 * note. The buffers and the current section are instance fields shared by these methods.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EWalletImporter extends AbstractImporter {
	
	private static final String TELEPHONE_LABEL = "Telephone";
	private static final String PHONE_NUMBER_LABEL = "Phone Number";
	private static final String URL_LABEL = "URL";
	private static final String SITE_NAME_LABEL = "Site Name";
	private static final String PASSWORD_LABEL = "Password";
	private static final String USER_NAME_LABEL = "User Name";
	private static final String CARD_PROVIDER_LABEL = "Card Provider";
	private static final String CARD_NUMBER_LABEL = "Card Number";
	private static final String CREDIT_CARD_TYPE_LABEL = "Credit Card Type";
	private static final String EXPIRATION_DATE_LABEL = "Expiration Date";
	private static final String NAME_ON_CARD_LABEL = "Name on Card";
	private static final String PIN_LABEL = "PIN";
	private static final String CVC_LABEL = "3-digit CVC#";
	
	private static final String NAME_LABEL = "Name";
	private static final String COMPANY_LABEL = "Company";
	private static final String TELEPHONE_1_LABEL = "Telephone 1";
	private static final String TELEPHONE_2_LABEL = "Telephone 2";
	private static final String TELEPHONE_3_LABEL = "Telephone 3";
	private static final String EMAIL_LABEL = "Email";
	private static final String WEB_SITE_LABEL = "Web Site";
	
	/**
	 * parseFields takes the first label in this order that matches, so a longer label sharing a
	 * start with a shorter one must come first: "Telephone 1 555-0100" also starts with "Telephone
	 * ", but Telephone 1 is listed earlier and wins, as Name on Card does over Name.
	 */
	private static final String[] KNOWN_FIELD_LABELS = new String[] {
		URL_LABEL,
		SITE_NAME_LABEL,
		PASSWORD_LABEL,
		USER_NAME_LABEL,
		CARD_PROVIDER_LABEL,
		CARD_NUMBER_LABEL,
		CREDIT_CARD_TYPE_LABEL,
		EXPIRATION_DATE_LABEL,
		NAME_ON_CARD_LABEL,
		PIN_LABEL,
		CVC_LABEL,
		NAME_LABEL,
		COMPANY_LABEL,
		TELEPHONE_1_LABEL,
		TELEPHONE_2_LABEL,
		TELEPHONE_2_LABEL,
		TELEPHONE_3_LABEL,
		TELEPHONE_LABEL,
		EMAIL_LABEL,
		PHONE_NUMBER_LABEL,
		WEB_SITE_LABEL,
		"Organization", "Surname", "Sex", "Given names",
		"Date of birth", "Place of birth", "Nationality",
		"Date of issue", "Date of expiration", "Authority",
		"ID Number", "Social Security Number", "SSN",
		"Type", "Title", "Version", "Manufacturer", "Serial Number",
		"Model Number", "Key",
		"Location", "Product", "Number", "Purchase Date", 
		"Registered Name",
		"Bank Name", "Account Type", "Account Number",
		"SWIFT Code", "PIN2",
		"Plan", "Group",
		"Passport No.", "Card Title", "Policy Number",
		"Agent", "Inusrance Company", "Other Information",
		"Detail 1", "Detail 2", "Detail 3", "Detail 4", "Detail 5",
		"Detail 6", "Detail 7", "Detail 8", "Detail 9", "Detail 10",
		"Detail 1" };
	
	private static final char NEWLINE = '\n';
	
	/**
	 * Line prefixes that mark structure rather than fields; Card Notes also begins with "Card ",
	 * so processLine tests for it separately.
	 */
	private static final String CARD_NOTES_HEADER = "Card Notes";
	private static final String CARD_PREFIX = "Card ";
	private static final String CATEGORY_PREFIX = "Category: ";
	
	/**
	 * Which buffer the next plain line goes into; SECTION_NONE drops the line.
	 */
	private static final int SECTION_NONE = 0;
	private static final int SECTION_CARD = 1;
	private static final int SECTION_NOTES = 2;
	
	/**
	 * Starts at SECTION_NONE as the int default, so lines before the first card are ignored.
	 */
	private int currentSection;
	
	private String category = "";
	/**
	 * Title of the item being buffered; null means nothing is pending, which is what
	 * flushPendingItem tests.
	 */
	private String cardTitle;
	
	/**
	 * Raw lines after a Card header and before any Card Notes line.
	 */
	private List fieldLines = new ArrayList();
	/**
	 * Lines after a Card Notes header, copied verbatim into the note.
	 */
	private List notesLines = new ArrayList();
	
	/**
	 * Field lines that parseFields could not match to a known label; they are appended to the note
	 * after the leftover fields.
	 */
	private List extraLines = new ArrayList();
	
	/**
	 * Folder created by parse; every item lands beneath it via resolvePath.
	 */
	Object importFolder;
	
	public EWalletImporter(Charset charset, DateFormats formats) {
		super(charset, formats);
	}
	
	@Override
	public Object parse(Reader reader, Transaction transaction, IProgressMonitor monitor) throws IOException {
		// Each parse call adds a new Imported Data folder under the root and returns it as the
		// result.
		importFolder = TransactionHelper.addFolder(TransactionHelper.getFoldersRoot(transaction), "Imported Data", transaction);
		BufferedReader in = new BufferedReader(reader);
		String line;
		while ( (line = in.readLine()) != null ) {
			processLine(line, transaction);
		}
		// The last card has no following header to trigger its creation, so it is flushed here
		// after end of input.
		flushPendingItem(transaction);
		return importFolder;
	}
	
	private void flushPendingItem(Transaction transaction) {
		// Clearing the buffers after each item keeps one card's lines out of the next; parseFields
		// appends to extraLines, so without the clear old unmatched lines would pile up.
		if (cardTitle != null) {
			createItem(transaction);
			cardTitle = null;
			fieldLines.clear();
			notesLines.clear();
			extraLines.clear();
		}
	}

	private void processLine(String line, Transaction transaction) {
		// Flushes before replacing category, because createItem places the pending item by the
		// category current at flush time.
		if (line.startsWith(CATEGORY_PREFIX)) {
			flushPendingItem(transaction);
			category = line.substring(CATEGORY_PREFIX.length());
			// Reset to SECTION_NONE, so lines between a category header and the next card are
			// dropped.
			currentSection = SECTION_NONE;
		} else if (line.startsWith(CARD_PREFIX) && !line.startsWith(CARD_NOTES_HEADER) &&
				!line.startsWith(CARD_PROVIDER_LABEL) && !line.startsWith(CARD_NUMBER_LABEL) &&
				!line.startsWith("Card Title")) {
			// Reached only for lines starting with "Card " that are not the notes header or the
			// field labels Card Provider, Card Number and Card Title; "Card My Visa" starts an
			// item titled "My Visa", while "Card Number 1234" stays a field line.
			flushPendingItem(transaction);
			cardTitle = line.substring(CARD_PREFIX.length());
			currentSection = SECTION_CARD;
		} else if (line.startsWith(CARD_NOTES_HEADER)) {
			// Following lines of the same card go to notesLines until the next card or category.
			currentSection = SECTION_NOTES;
		} else if (currentSection == SECTION_CARD) {
			fieldLines.add(line);
		} else if (currentSection == SECTION_NOTES) {
			notesLines.add(line);
		}
	}

	private void createItem(Transaction transaction) {
		// Passes the import folder, the current category and the folder type to resolvePath, and
		// adds the item to the folder it returns.
		Object folder = resolvePath(importFolder, category, "jla:Folder", transaction);
		// parseFields must run before detectItemType and buildNoteText, since it fills both the
		// label map and extraLines.
		Map fields = parseFields();
		String type = detectItemType(fields);
		// A note keeps every buffered line verbatim, title first, so nothing is lost even though
		// the label map is not used.
		if ("jla:Note".equals(type)) {
			Object item = transaction.addItem(folder, "jla:Note");
			StringBuffer text = new StringBuffer();
			text.append(cardTitle);
			text.append(NEWLINE);
			for (String line : (List<String>) fieldLines) {
				text.append(line);
				text.append(NEWLINE);
			}
			for (String line : (List<String>) notesLines) {
				text.append(line);
				text.append(NEWLINE);
			}
			transaction.setPropertyAsString(item, "jlas:note", text.toString());
			return;
		}
		if ("jla:Card".equals(type)) {
			Object item = transaction.addItem(folder, "jla:Card");
			transaction.setPropertyAsString(item, "jlas:title", cardTitle);
			// At most ten labels become custom fields named "1" to "10"; with 14 labels, ten
			// become fields and four remain for the note.
			int count = Math.min(10, fields.size());
			// Iterates a copy of the keys because fields.remove below changes the map; the copy is
			// a HashSet, so which labels become fields does not follow file order.
			Set labels = new HashSet();
			labels.addAll(fields.keySet());
			Iterator it = labels.iterator();
			for (int i = 0; i < count; i++) {
				String label = (String)it.next();
				String text = (String)fields.get(label);
				
				// Labels with no special type below keep AUTO.
				FieldDataType type2 = FieldDataType.AUTO;

				if (PASSWORD_LABEL.equals(label)) {
					type2 = FieldDataType.PASSWORD;
				} else if (PHONE_NUMBER_LABEL.equals(label) || TELEPHONE_LABEL.equals(label) || 
						TELEPHONE_1_LABEL.equals(label) || TELEPHONE_2_LABEL.equals(label) || TELEPHONE_3_LABEL.equals(label)) {
					type2 = FieldDataType.PHONE;
				} else if (SITE_NAME_LABEL.equals(label) || WEB_SITE_LABEL.equals(label) || URL_LABEL.equals(label)) {
					type2 = FieldDataType.URI_UNC;
				} else if (EMAIL_LABEL.equals(label)) {
					type2 = FieldDataType.EMAIL;
				} else if (PIN_LABEL.equals(label) || CVC_LABEL.equals(label) || CARD_NUMBER_LABEL.equals(label)) {
					type2 = FieldDataType.SECRET_NUMBER;
				} 

				String value = String.valueOf(i+1);

				CustomField field = new CustomField(value);
				field.setDisplayName(label, transaction, item);
				field.setValue((Object) text, transaction, item);
				field.setType(type2, transaction, item);
				// Removed labels are left out of buildNoteText, so each value appears once, either
				// as a field or in the note.
				fields.remove(label);
			}
			String text = buildNoteText(fields);
			// An empty note sets neither the note property nor the HasNote mixin; the same check
			// follows each item type.
			if (text.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", text);
				transaction.addMixin(item, "jla:HasNote");
			}
		} else if ("jla:Password".equals(type)) {
			Object item = transaction.addItem(folder, "jla:Password");
			String title = cardTitle;
			// A Site Name joins the title, e.g. card "Bank" with Site Name "Online" gives "Bank -
			// Online", and is then removed so it is not repeated in the note.
			String name = (String)fields.get(SITE_NAME_LABEL);
			if (name != null) {
				title = title + " - " +  name;
				fields.remove(SITE_NAME_LABEL);
			}
			transaction.setPropertyAsString(item, "jlas:title", title);
			// Each value is read and then removed, so only unmapped labels reach the note; a
			// missing label passes null to setPropertyAsString.
			transaction.setPropertyAsString(item, "jlas:user", (String) fields.get(USER_NAME_LABEL));
			fields.remove(USER_NAME_LABEL);
			transaction.setPropertyAsString(item, "jlas:pass", (String) fields.get(PASSWORD_LABEL));
			fields.remove(PASSWORD_LABEL);
			transaction.setPropertyAsString(item, "jlas:location", (String) fields.get(URL_LABEL));
			fields.remove(URL_LABEL);
			// These go to free custom fields via setFieldIfPresent and stay in the map, and so in
			// the note, when no field is free.
			setFieldIfPresent(item, fields, PIN_LABEL, FieldDataType.SECRET_NUMBER, transaction);
			setFieldIfPresent(item, fields, TELEPHONE_LABEL, FieldDataType.PHONE, transaction);
			setFieldIfPresent(item, fields, PHONE_NUMBER_LABEL, FieldDataType.PHONE, transaction);
			String text = buildNoteText(fields);
			if (text.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", text);
				transaction.addMixin(item, "jla:HasNote");
			}
		} else if ("jla:CreditCard".equals(type)) {
			Object item = transaction.addItem(folder, "jla:CreditCard");
			
			transaction.setPropertyAsString(item, "jlas:title", cardTitle);
			transaction.setPropertyAsString(item, "jlas:number", (String)fields.get(CARD_NUMBER_LABEL));
			fields.remove(CARD_NUMBER_LABEL);
			transaction.setPropertyAsString(item, "jla:expiry", (String)fields.get(EXPIRATION_DATE_LABEL));
			fields.remove(EXPIRATION_DATE_LABEL);
			transaction.setPropertyAsString(item, "jlas:holder", (String)fields.get(NAME_ON_CARD_LABEL));
			fields.remove(NAME_ON_CARD_LABEL);
			transaction.setPropertyAsString(item, "jlas:pin", (String)fields.get(PIN_LABEL));
			fields.remove(PIN_LABEL);
			transaction.setPropertyAsString(item, "jlas:bank", (String)fields.get(CARD_PROVIDER_LABEL));
			fields.remove(CARD_PROVIDER_LABEL);
			transaction.setPropertyAsString(item, "jlas:brand", (String)fields.get(CREDIT_CARD_TYPE_LABEL));
			fields.remove(CREDIT_CARD_TYPE_LABEL);
			transaction.setPropertyAsString(item, "jlas:code", (String)fields.get(CVC_LABEL));
			fields.remove(CVC_LABEL);
			transaction.setPropertyAsString(item, "jlas:tel", (String)fields.get(PHONE_NUMBER_LABEL));
			fields.remove(PHONE_NUMBER_LABEL);
			transaction.setPropertyAsString(item, "jlas:pass", (String)fields.get(PASSWORD_LABEL));
			fields.remove(PASSWORD_LABEL);
			
			// User Name has no dedicated property on this type, so it goes to a custom field of
			// type AUTO.
			setFieldIfPresent(item, fields, USER_NAME_LABEL, FieldDataType.AUTO, transaction);
			
			String text = buildNoteText(fields);
			if (text.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", text);
				transaction.addMixin(item, "jla:HasNote");
			}
		} else if ("jla:Contact".equals(type)) {
			Object item = transaction.addItem(folder, "jla:Contact");
			transaction.setPropertyAsString(item, "jlas:name", (String) fields.get(NAME_LABEL));
			fields.remove(NAME_LABEL);
			transaction.setPropertyAsString(item, "jlas:email", (String) fields.get(EMAIL_LABEL));
			fields.remove(EMAIL_LABEL);
			// Telephone 1, 2 and 3 map to the cell, work and home numbers in that order.
			transaction.setPropertyAsString(item, "jlas:telcell", (String) fields.get(TELEPHONE_1_LABEL));
			fields.remove(TELEPHONE_1_LABEL);
			transaction.setPropertyAsString(item, "jlas:org", (String) fields.get(COMPANY_LABEL));
			fields.remove(COMPANY_LABEL);
			transaction.setPropertyAsString(item, "jlas:telwork", (String) fields.get(TELEPHONE_2_LABEL));
			fields.remove(TELEPHONE_2_LABEL);
			transaction.setPropertyAsString(item, "jlas:telhome", (String) fields.get(TELEPHONE_3_LABEL));
			fields.remove(TELEPHONE_3_LABEL);
			transaction.setPropertyAsString(item, "jlas:url", (String) fields.get(WEB_SITE_LABEL));
			fields.remove(WEB_SITE_LABEL);
			String text = buildNoteText(fields);
			if (text.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", text.toString());
				transaction.addMixin(item, "jla:HasNote");
			}
		} else if ("jla:Bookmark".equals(type)) {
			Object item = transaction.addItem(folder, "jla:Bookmark");
			transaction.setPropertyAsString(item, "jlas:title", cardTitle);
			// Only the URL gets a property; Site Name, which detectItemType required, stays in the
			// map and goes to the note.
			transaction.setPropertyAsString(item, "jlas:location", (String) fields.get(URL_LABEL));
			fields.remove(URL_LABEL);
			String text = buildNoteText(fields);
			if (text.length() > 0) {
				transaction.setPropertyAsString(item, "jlas:note", text.toString());
				transaction.addMixin(item, "jla:HasNote");
			}
		}
	}

	/**
	 * Does nothing when the label is absent; when findFreeCustomField returns null the label stays
	 * in fields and ends up in the note.
	 */
	private void setFieldIfPresent(Object item, Map fields, String key, FieldDataType type, Transaction transaction) {
		String value = (String) fields.get(key);
		if (value == null)
			return;
		CustomField type2 = findFreeCustomField(item, transaction);
		if (type2 != null) {
			type2.setDisplayName(key, transaction, item);
			type2.setValue((Object) value, transaction, item);
			type2.setType(type, transaction, item);
			fields.remove(key);
		}

	}

	/**
	 * Note layout: one "label value" line per leftover field, then unmatched field lines, then the
	 * Card Notes lines, each ending in a newline; an empty result means there is nothing to keep.
	 */
	private String buildNoteText(Map fields) {
		StringBuffer text = new StringBuffer();
		for (String key : (Set<String>) fields.keySet()) {
			text.append(key);
			text.append(' ');
			text.append((String) fields.get(key));
			text.append(NEWLINE);
		}
		for (String line : (List<String>) extraLines) {
			text.append(line);
			text.append(NEWLINE);
		}
		for (String line : (List<String>) notesLines) {
			text.append(line);
			text.append(NEWLINE);
		}
		return text.toString();
	}

	/**
	 * Checks run in a fixed order and the first match wins: a card with Name on Card, Credit Card
	 * Type, User Name and Password becomes a credit card. With no match, more than two known
	 * labels make a generic card and two or fewer a note.
	 */
	private String detectItemType(Map fields) {
		Set labels = fields.keySet();
		if (labels.contains(NAME_ON_CARD_LABEL) && labels.contains(CREDIT_CARD_TYPE_LABEL)) {
			return "jla:CreditCard";
		}
		if (labels.contains(USER_NAME_LABEL) && labels.contains(PASSWORD_LABEL)) {
			return "jla:Password";
		}
		if (labels.contains(NAME_LABEL) && (labels.contains(EMAIL_LABEL) || labels.contains(TELEPHONE_1_LABEL))) {
			return "jla:Contact";
		}
		if (labels.contains(SITE_NAME_LABEL) && labels.contains(URL_LABEL)) {
			return "jla:Bookmark";
		}
		if (fields.size() > 2) {
			return "jla:Card";
		}
		return "jla:Note";
	}

	/**
	 * Builds a label-to-value map; a repeated label keeps its last value, since HashMap.put
	 * replaces.
	 */
	private Map parseFields() {
		Map map = new HashMap();
		for (String line : (List<String>) fieldLines) {
			boolean found = false;
			for (String label : KNOWN_FIELD_LABELS) {
				// A label matches only when followed by a space and at least one more character,
				// so "PIN 1234" gives PIN -> "1234", while "PIN " and "PIN2 99" do not match PIN.
				if (line.startsWith(label + ' ') && line.length() > label.length() + 1) {
					map.put(label, line.substring(label.length() + 1));
					found = true;
					break;
				}
			}
			// Unmatched lines are kept in extraLines so they still reach the note.
			if (!found) {
				extraLines.add(line);
			}
		}
		return map;
	}
}
