/*
 * Imports one contact per record of a 52-field address export. After normalizing newlines, it
 * files the contact under a contact list resolved from fields 49 and 50, sets the name, email,
 * phones, organization, job title, URL and both addresses from fixed field indexes, and passes the
 * nickname and nine custom fields to saveField. It then stores a note that combines the note field
 * with labelled nickname, birthday and custom lines. Every field must be a non-null String,
 * because lengths are read without null checks.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class PalmMacAddressImporter extends PalmMacImporter {

	public PalmMacAddressImporter(Charset charset, DateFormats dateFormats) {
		super(charset, dateFormats);
	}

	@Override
	protected void importItem(Object parent, List fields, Transaction transaction) {

		normalizeNewlines(fields);

		// Any other field count stops the record with an ImportException before anything is added.
		if (fields.size() != 52) {
			throw new ImportException();
		}

		// Fields 49 and 50 are joined by a space and trimmed; for example, "Work" and "" give
		// "Work".
		String title = ((String) fields.get(49)) + " "
				+ ((String) fields.get(50));
		title = title.trim();
		parent = resolvePath(parent, title, "jla:ContactList", transaction);

		// From here on, parent refers to the new contact, not the list.
		parent = transaction.addItem(parent, "jla:Contact");

		setPropertyIfPresent(parent, "jlas:name", buildFullName(fields),
				transaction);

		setPropertyIfPresent(parent, "jlas:email", ((String) fields.get(36)),
				transaction);
		// Each phone value joins two adjacent fields; for example, "555" and "1234" give "555
		// 1234", while two empty fields trim to "" and are skipped.
		setPropertyIfPresent(parent, "jlas:telcell", (((String) fields.get(32))
				+ " " + ((String) fields.get(33))).trim(), transaction);
		setPropertyIfPresent(parent, "jlas:org", (((String) fields.get(6)) + " "
				+ ((String) fields.get(7))).trim(), transaction);
		setPropertyIfPresent(parent, "jlas:jtitle", ((String) fields.get(5)),
				transaction);
		setPropertyIfPresent(parent, "jlas:url", ((String) fields.get(37)),
				transaction);
		setPropertyIfPresent(parent, "jlas:telwork", (((String) fields.get(23))
				+ " " + ((String) fields.get(24))).trim(), transaction);
		setPropertyIfPresent(parent, "jlas:faxwork", (((String) fields.get(29))
				+ " " + ((String) fields.get(30))).trim(), transaction);
		setPropertyIfPresent(parent, "jlas:adrwork", buildWorkAddress(fields),
				transaction);
		setPropertyIfPresent(parent, "jlas:telhome", (((String) fields.get(26))
				+ " " + ((String) fields.get(27))).trim(), transaction);
		setPropertyIfPresent(parent, "jlas:adrhome", buildHomeAddress(fields),
				transaction);

		// These same fields also appear as labelled lines in the note built below.
		saveField(parent, fields, 2, "Nickname", transaction);
		saveField(parent, fields, 38, "Custom 1", transaction);
		saveField(parent, fields, 39, "Custom 2", transaction);
		saveField(parent, fields, 40, "Custom 3", transaction);
		saveField(parent, fields, 41, "Custom 4", transaction);
		saveField(parent, fields, 42, "Custom 5", transaction);
		saveField(parent, fields, 43, "Custom 6", transaction);
		saveField(parent, fields, 44, "Custom 7", transaction);
		saveField(parent, fields, 45, "Custom 8", transaction);
		saveField(parent, fields, 46, "Custom 9", transaction);


		// And finally notes:
		String notes = buildNotes(fields);
		// The note and the jla:HasNote mixin are added only when some note text exists.
		if (notes.length() > 0) {
			transaction.setPropertyAsString(parent, "jlas:note", notes);
			transaction.addMixin(parent, "jla:HasNote");
		}

	}

	/**
	 * Starts with field 34, then appends a "Label: value" line for each non-empty extra field; for
	 * example, a note "Met at fair" and Custom 1 "blue" give "Met at fair\nCustom 1: blue".
	 */
	private String buildNotes(List fields) {
		StringBuffer notes = new StringBuffer();
		String note = (String) fields.get(34);
		if (note.length() > 0) {
			notes.append(note);
		}
		appendLabeledLine(notes, "Nickname", (String) fields.get(2));
		appendLabeledLine(notes, "Birthday", (String) fields.get(35));
		appendLabeledLine(notes, "Custom 1", (String) fields.get(38));
		appendLabeledLine(notes, "Custom 2", (String) fields.get(39));
		appendLabeledLine(notes, "Custom 3", (String) fields.get(40));
		appendLabeledLine(notes, "Custom 4", (String) fields.get(41));
		appendLabeledLine(notes, "Custom 5", (String) fields.get(42));
		appendLabeledLine(notes, "Custom 6", (String) fields.get(43));
		appendLabeledLine(notes, "Custom 7", (String) fields.get(44));
		appendLabeledLine(notes, "Custom 8", (String) fields.get(45));
		appendLabeledLine(notes, "Custom 9", (String) fields.get(46));
		return notes.toString();
	}

	/**
	 * Fields 9 to 14 hold "a", "", "c", "d", "e" and "f": fields 9 and 10 join and trim to "a",
	 * then the result becomes "a\nc", "a\nc, d", "a\nc, d e" and "a\nc, d e\nf". Field 13 is
	 * always preceded by a space, even when nothing came before it.
	 */
	private String buildWorkAddress(List fields) {
		StringBuffer address = new StringBuffer();
		String adr = ((String) fields.get(9)) + "\n" + ((String) fields.get(10));
		adr = adr.trim();
		if (adr.length() > 0) {
			address.append(adr);
		}
		adr = ((String) fields.get(11));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append('\n');
			}
			address.append(adr);
		}
		adr = ((String) fields.get(12));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append(", ");
			}
			address.append(adr);
		}
		adr = ((String) fields.get(13));
		if (adr.length() > 0) {
			address.append(' ');
			address.append(adr);
		}
		adr = ((String) fields.get(14));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append('\n');
			}
			address.append(adr);
		}
		return address.toString();
	}

	/**
	 * Skips only empty strings; a null value is still passed to setPropertyAsString.
	 */
	private void setPropertyIfPresent(Object parent, String propertyName, String value, Transaction transaction) {
		if (value != null && value.length() <= 0) {
			return;
		}
		transaction.setPropertyAsString(parent, propertyName, value);
	}

	/**
	 * Joins fields 3, 0, 1 and 4 in that order with single spaces and trims the ends, so empty
	 * parts leave no gaps.
	 */
	private String buildFullName(List fields) {
		StringBuffer name = new StringBuffer();

		String field = (String) fields.get(3);
		if (field.length() > 0) {
			name.append(field);
			name.append(" ");
		}
		field = (String) fields.get(0);
		if (field.length() > 0) {
			name.append(field);
			name.append(" ");
		}
		field = (String) fields.get(1);
		if (field.length() > 0) {
			name.append(field);
			name.append(" ");
		}
		field = (String) fields.get(4);
		if (field.length() > 0) {
			name.append(field);
		}
		return name.toString().trim();
	}

	/**
	 * Same layout as buildWorkAddress, applied to fields 16 to 21.
	 */
	private String buildHomeAddress(List fields) {
		StringBuffer address = new StringBuffer();
		String adr = ((String) fields.get(16)) + "\n" + ((String) fields.get(17));
		adr = adr.trim();
		if (adr.length() > 0) {
			address.append(adr);
		}
		adr = ((String) fields.get(18));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append('\n');
			}
			address.append(adr);
		}
		adr = ((String) fields.get(19));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append(", ");
			}
			address.append(adr);
		}
		adr = ((String) fields.get(20));
		if (adr.length() > 0) {
			address.append(' ');
			address.append(adr);
		}
		adr = ((String) fields.get(21));
		if (adr.length() > 0) {
			if (address.length() > 0) {
				address.append('\n');
			}
			address.append(adr);
		}
		return address.toString();
	}

	/**
	 * Empty text adds nothing, and a newline is added only when earlier content exists.
	 */
	private void appendLabeledLine(StringBuffer buffer, String label,
			String text) {
		if (text.length() > 0) {
			if (buffer.length() > 0) {
				buffer.append('\n');
			}
			buffer.append(label);
			buffer.append(": ");
			buffer.append(text);
		}
	}

}
