/*
 * Turns one 42-column CSV record into a contact item. Line breaks in every column are normalised
 * first, the contact is created under the list resolved from column 20, and selected columns
 * become contact properties. Street, city, state and zip columns are joined into multi-line
 * addresses, and first and last names into one name. A labelled note gathers the notes column, a
 * third address and the columns also passed to writeField; when that note is non-empty it is
 * stored along with a note mixin.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class PalmContactsCsvImporter extends AbstractPalmCsvImporter {

	public PalmContactsCsvImporter(Charset charset, DateFormats dateFormat) {
		super(charset, dateFormat);
	}

	private void normalizeNewlines(List fields) {
		// Rewrites the list in place, so later readers see only \n; each entry must be a String.
		for (int i = 0; i < fields.size(); i++) {
			String text = (String) fields.get(i);
			// \r\r\n is replaced first. Doing \r\n first would turn "a\r\r\nb" into "a\r\nb", and
			// the next step would then make "a\n\nb" instead of "a\nb".
			text = text.replace("\r\r\n", "\n");
			text = text.replace("\r\n", "\n");
			// Any remaining lone carriage return becomes a newline.
			text = text.replace('\r', '\n');
			text = text.replace((char) 0x0b, '\n');
			fields.set(i, text);
		}
	}
	
	@Override
	protected void importItem(Object context, List fields, Transaction transaction) throws ImportException {
		// Runs before the column count is checked, so the caller's list is modified even for a
		// record that is then rejected.
		normalizeNewlines(fields);

		// A record without exactly 42 columns is rejected before anything is added to the
		// transaction.
		if (fields.size() != 42)
			throw new ImportException();
		
		String folder = (String) fields.get(20);
		// The folder text from column 20 is resolved with jla:ContactList passed as the type, and
		// the contact is added under the result.
		Object contactList = resolvePath(context, folder, "jla:ContactList", transaction);
		Object contactItem = transaction.addItem(contactList, "jla:Contact");
		
		// Empty strings are skipped, so empty columns leave their properties unset.
		setIfNotEmpty(contactItem, "jlas:name", buildFullName(fields), transaction);
		
		setIfNotEmpty(contactItem, "jlas:email", (String) fields.get(6), transaction);
		setIfNotEmpty(contactItem, "jlas:telcell", (String) fields.get(7), transaction);

		setIfNotEmpty(contactItem, "jlas:org", (String) fields.get(3), transaction);
		setIfNotEmpty(contactItem, "jlas:jtitle", (String) fields.get(2), transaction);
		setIfNotEmpty(contactItem, "jlas:url", (String) fields.get(33), transaction);
		
		setIfNotEmpty(contactItem, "jlas:telwork", (String) fields.get(4), transaction);
		setIfNotEmpty(contactItem, "jlas:faxwork", (String) fields.get(22), transaction);
		setIfNotEmpty(contactItem, "jlas:adrwork", buildWorkAddress(fields), transaction);
		
		setIfNotEmpty(contactItem, "jlas:telhome", (String) fields.get(5), transaction);
		setIfNotEmpty(contactItem, "jlas:adrhome", buildHomeAddress(fields), transaction);

		// Each column written here also appears, labelled, in the note built below.
		writeField( contactItem, fields, 8, "Main", transaction);
		writeField( contactItem, fields, 21, "Other", transaction);
		writeField( contactItem, fields, 35, "IM 1", transaction);
		writeField( contactItem, fields, 36, "IM 2", transaction);
		writeField( contactItem, fields, 14, "Custom 1", transaction);
		writeField( contactItem, fields, 15, "Custom 2", transaction);
		writeField( contactItem, fields, 16, "Custom 3", transaction);
		writeField( contactItem, fields, 17, "Custom 4", transaction);
		writeField( contactItem, fields, 37, "Custom 5", transaction);
		writeField( contactItem, fields, 38, "Custom 6", transaction);
		writeField( contactItem, fields, 39, "Custom 7", transaction);
		writeField( contactItem, fields, 40, "Custom 8", transaction);
		writeField( contactItem, fields, 41, "Custom 9", transaction);
		
		// The note and the jla:HasNote mixin are added together, and only when some note part is
		// non-empty.
		String note = buildNotes(fields);
		if (note.length() > 0) {
			transaction.setPropertyAsString(contactItem, "jlas:note", note);
			transaction.addMixin(contactItem, "jla:HasNote");
		}
	}

	/**
	 * Starts with column 18 as is, then appends a "Label: value" line for each non-empty column.
	 * Example: a note "Call back" and Custom 1 "blue" give "Call back\nCustom 1: blue".
	 */
	private String buildNotes(List fields) {
		StringBuffer notes = new StringBuffer();
		
		String note = (String) fields.get(18);
		if (note.length() > 0)
			notes.append(note);
		
		// The third address has no property of its own here and is kept only in the note.
		appendLabeled( notes, "Other address", buildOtherAddress(fields));	
		appendLabeled( notes, "Main", (String) fields.get(8));
		appendLabeled( notes, "Birthday", (String) fields.get(34));
		appendLabeled( notes, "Other", (String) fields.get(21));
		appendLabeled( notes, "IM 1", (String) fields.get(35));
		appendLabeled( notes, "IM 2", (String) fields.get(36));
		appendLabeled( notes, "Custom 1", (String) fields.get(14));
		appendLabeled( notes, "Custom 2", (String) fields.get(15));
		appendLabeled( notes, "Custom 3", (String) fields.get(16));
		appendLabeled( notes, "Custom 4", (String) fields.get(17));
		appendLabeled( notes, "Custom 5", (String) fields.get(37));
		appendLabeled( notes, "Custom 6", (String) fields.get(38));
		appendLabeled( notes, "Custom 7", (String) fields.get(39));
		appendLabeled( notes, "Custom 8", (String) fields.get(40));
		appendLabeled( notes, "Custom 9", (String) fields.get(41));
		
		return notes.toString();
	}

	/**
	 * Joins columns 9 to 13. The street lines are separated by a newline, city follows ", ", state
	 * follows one space, and zip goes on its own line. Separators other than the space before the
	 * state are written only if text precedes them. Example: "1 Main St", "", "Springfield", "IL",
	 * "62701" gives "1 Main St, Springfield IL\n62701".
	 */
	private String buildWorkAddress(List fields) {
		StringBuffer address = new StringBuffer();
		String street = (String) fields.get(9);
		if (street.length() > 0)
			address.append(street);
		
		String street2 = (String) fields.get(10);
		if (street2.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(street2);
		}
		
		String city = (String) fields.get(11);
		if (city.length() > 0) {
			if (address.length() > 0)
				address.append(", ");
			address.append(city);
		}
		
		String state = (String) fields.get(12);
		if (state.length() > 0) {
			address.append(' ');
			address.append(state);
		}
		
		String zip = (String) fields.get(13);
		if (zip.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(zip);			
		}
		return address.toString();
	}

	/**
	 * A null value is passed through, so only a non-null empty string is skipped.
	 */
	private void setIfNotEmpty(Object target, String property, String value, Transaction transaction) {
		if (value == null || value.length() > 0) {
			transaction.setPropertyAsString(target, property, value);
		}
	}

	/**
	 * Puts the first name (column 1) before the last name (column 0), each followed by a space
	 * that trim removes. Example: "Ann" and "Lee" give "Ann Lee"; two empty columns give an empty
	 * name that setIfNotEmpty skips.
	 */
	private String buildFullName(List fields) {
		StringBuffer name = new StringBuffer();
		String first = (String) fields.get(1);
		if (first.length() > 0) {
			name.append(first);
			name.append(" ");
		}

		String last = (String) fields.get(0);
		if (last.length() > 0) {
			name.append(last);
			name.append(" ");
		}

		return name.toString().trim();
	}
	
	/**
	 * Same joining rules as the work address, applied to columns 28 to 32; the result feeds only
	 * the note.
	 */
	private String buildOtherAddress(List fields) {
		StringBuffer address = new StringBuffer();
		String street = (String) fields.get(28);
		if (street.length() > 0)
			address.append(street);
		
		String street2 = (String) fields.get(29);
		if (street2.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(street2);
		}
		
		String city = (String) fields.get(30);
		if (city.length() > 0) {
			if (address.length() > 0)
				address.append(", ");
			address.append(city);
		}
		
		String state = (String) fields.get(31);
		if (state.length() > 0) {
			address.append(' ');
			address.append(state);
		}
		
		String zip = (String) fields.get(32);
		if (zip.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(zip);			
		}
		return address.toString();
	}

	/**
	 * Same joining rules as the work address, applied to columns 23 to 27.
	 */
	private String buildHomeAddress( List fields) {
		StringBuffer address = new StringBuffer();
		String street = (String) fields.get(23);
		if (street.length() > 0)
			address.append(street);
		
		String street2 = (String) fields.get(24);
		if (street2.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(street2);
		}
		
		String city = (String) fields.get(25);
		if (city.length() > 0) {
			if (address.length() > 0)
				address.append(", ");
			address.append(city);
		}
		
		String state = (String) fields.get(26);
		if (state.length() > 0) {
			address.append(' ');
			address.append(state);
		}
		
		String zip = (String) fields.get(27);
		if (zip.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(zip);			
		}
		return address.toString();
	}

	/**
	 * Appends "label: value" when the value is non-empty. A newline goes first only if the buffer
	 * already has text, so the first part has no leading break.
	 */
	private void appendLabeled(StringBuffer address, String label, String property) {
		if (property.length() > 0) {
			if (address.length() > 0)
				address.append('\n');
			address.append(label);
			address.append(": ");
			address.append(property);
		}
	}
}
