/*
 * Imports one Palm address record per call. The record's fields have their line endings unified,
 * the categories field is resolved by resolvePath to a contact list, and a contact is added there.
 * The contact gets name, email, phones, organization, job title, URL, and work and home addresses.
 * Extras such as nickname, pager, IM and custom fields go through writeField. A note is then built
 * from the memo plus labeled copies of those extras and the other address.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class PalmAddressCsvImporter extends AbstractPalmCsvImporter
{
	public PalmAddressCsvImporter(Charset encoding, DateFormats df) {
		super(encoding,df);
	}
	
	private void trimLineEndings(List<String> dest) {
		for (int i = 0; i < dest.size(); i++) {
			// Order matters: \r\r\n and \r\n are replaced first so each becomes one \n, then any
			// bare \r and the vertical tab 0xB also become \n. For "a\r\nb\rc" the result is
			// "a\nb\nc".
			dest.set(i,dest.get(i).replace("\r\r\n","\n").
			  replace("\r\n","\n").
        replace('\r','\n').
        replace((char)0xB,'\n'));
		}
	}

	@Override
	protected void importItem(Object folder, List<String> dest, Transaction tran) {
		trimLineEndings(dest);
		
		// Only rows with exactly 50 fields are imported; any other row is dropped without error.
		// This check also guards the fixed indexes below, which go up to 49.
		if (dest.size() != 50)
			return;

		// Field 49 holds the categories, which pick the contact list the new contact is added to.
		String categories = dest.get(49);
		Object p = resolvePath(folder, categories, "jla:ContactList", tran);

		Object data = tran.addItem(p, "jla:Contact");

		// Blank columns are skipped by setOptionalProperty, so they leave the property unset.
		setOptionalProperty(data, "jlas:name", buildFullName(dest), tran);
		setOptionalProperty(data, "jlas:email", dest.get(32), tran);
		setOptionalProperty(data, "jlas:telcell", dest.get(33), tran);
		setOptionalProperty(data, "jlas:org", dest.get(9), tran);
		setOptionalProperty(data, "jlas:jtitle", dest.get(10), tran);
		setOptionalProperty(data, "jlas:url", dest.get(37), tran);
		setOptionalProperty(data, "jlas:telwork", dest.get(28), tran);
		setOptionalProperty(data, "jlas:faxwork", dest.get(30), tran);
		setOptionalProperty(data, "jlas:adrwork", buildWorkAddress(dest), tran);
		setOptionalProperty(data, "jlas:telhome", dest.get(29), tran);
		setOptionalProperty(data, "jlas:adrhome", buildHomeAddress(dest), tran);
		// These columns also get labeled lines in the note built below.
		writeField(data, dest, 8, "Profession", tran);
		writeField(data, dest, 5, "Nickname", tran);
		writeField(data, dest, 31, "Other", tran);
		writeField(data, dest, 34, "Pager", tran);
		writeField(data, dest, 35, "IM 1", tran);
		writeField(data, dest, 36, "IM 2", tran);
		writeField(data, dest, 38, "Custom 1", tran);
		writeField(data, dest, 39, "Custom 2", tran);
		writeField(data, dest, 40, "Custom 3", tran);
		writeField(data, dest, 41, "Custom 4", tran);
		writeField(data, dest, 42, "Custom 5", tran);
		writeField(data, dest, 43, "Custom 6", tran);
		writeField(data, dest, 44, "Custom 7", tran);
		writeField(data, dest, 45, "Custom 8", tran);
		writeField(data, dest, 46, "Custom 9", tran);

		String content = buildNote(dest);
		// The note and the HasNote mixin are added together, and only when the note has content.
		if (content.length() > 0) {
			tran.setPropertyAsString(data,"jlas:note", content);
			tran.addMixin(data, "jla:HasNote");
		}
		
	}

	/**
	 * Starts with the memo in field 47, then appends a "Label: value" line for each non-empty
	 * extra. For memo "Met at fair" and nickname "Bo" it gives "Met at fair\nNickname: Bo".
	 */
	private String buildNote(List<String> data) {
		StringBuffer buf = new StringBuffer();

		String memo = data.get(47);
		if (memo.length() > 0) 
			buf.append(memo);

		appendLabeled(buf,"Other address", buildOtherAddress(data));
		appendLabeled(buf,"Nickname", data.get(5));
		appendLabeled(buf,"Anniversary", data.get(6));
		appendLabeled(buf,"Birthday", data.get(7));
		appendLabeled(buf,"Profession", data.get(8));
		appendLabeled(buf,"Assistant name", data.get(11));
		appendLabeled(buf,"Assistant phone", data.get(12));
		appendLabeled(buf,"Other", data.get(31));
		appendLabeled(buf,"Pager", data.get(34));
		appendLabeled(buf,"IM 1", data.get(35));
		appendLabeled(buf,"IM 2", data.get(36));
		appendLabeled(buf,"Custom 1", data.get(38));
		appendLabeled(buf,"Custom 2", data.get(39));
		appendLabeled(buf,"Custom 3", data.get(40));
		appendLabeled(buf,"Custom 4", data.get(41));
		appendLabeled(buf,"Custom 5", data.get(42));
		appendLabeled(buf,"Custom 6", data.get(43));
		appendLabeled(buf,"Custom 7", data.get(44));
		appendLabeled(buf,"Custom 8", data.get(45));
		appendLabeled(buf,"Custom 9", data.get(46));
		
		return buf.toString();
	}

	/**
	 * Joins fields 13 to 17: 14 on a new line, 15 after a comma, 16 after a space, and 17 on a new
	 * line. Empty fields are skipped. For values A, B, C, D, E the result is "A\nB, C D\nE".
	 */
	private String buildWorkAddress(List<String> data) {

		StringBuffer buf = new StringBuffer();
		String tmp = data.get(13);
		if (tmp.length() > 0) {
			buf.append(tmp);
		}
		tmp = data.get(14);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		tmp = data.get(15);
		if (tmp.length() > 0) {
			if (buf.length() > 0) {
				buf.append(", ");
			}
			buf.append(tmp);
		}
		tmp = data.get(16);
		if (tmp.length() > 0) {
			// The space is added even when the buffer is empty, so a value only in field 16 yields
			// a leading space.
			buf.append(' ');
			buf.append(tmp);
		}
		tmp = data.get(17);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		
		return buf.toString();
	}

	private void setOptionalProperty(Object data, String prop, String value,
            Transaction tran) {
	  // A null value is still passed on; only an empty string is skipped.
	  if (value == null || value.length() > 0) {
	      tran.setPropertyAsString(data,prop,value);
      }
	}

	/**
	 * Joins fields 0 to 4 with single spaces, skipping empty ones. trim then removes the trailing
	 * space left when the last field is empty, so "Ann", "", "Lee", "", "" gives "Ann Lee".
	 */
	private String buildFullName(List<String> dest) {
		StringBuffer b = new StringBuffer();
		String f;
		
		f = dest.get(0);
		if (f.length() > 0) {
			b.append(f);
			b.append(" ");
		}
		
		f = dest.get(1);
		if (f.length() > 0) {
			b.append(f);
			b.append(" ");
		}

		f = dest.get(2);
		if (f.length() > 0) {
			b.append(f);
			b.append(" ");
		}

		f = dest.get(3);
		if (f.length() > 0) {
			b.append(f);
			b.append(" ");
		}

		f = dest.get(4);
		if (f.length() > 0) {
			b.append(f);
		}
		
		return b.toString().trim();

	}

	/**
	 * Same layout as the work address, built from fields 23 to 27. It is used only inside the
	 * note.
	 */
	private String buildOtherAddress(List<String> data) {
		StringBuffer buf = new StringBuffer();
		String tmp = data.get(23);
		if (tmp.length() > 0) {
			buf.append(tmp);
		}
		tmp = data.get(24);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		tmp = data.get(25);
		if (tmp.length() > 0) {
			if (buf.length() > 0) {
				buf.append(", ");
			}
			buf.append(tmp);
		}
		tmp = data.get(26);
		if (tmp.length() > 0) {
			buf.append(' ');
			buf.append(tmp);
		}
		tmp = data.get(27);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		
		return buf.toString();
	}

	/**
	 * Same layout as the work address, built from fields 18 to 22.
	 */
	private String buildHomeAddress(List<String> data) {

		StringBuffer buf = new StringBuffer();
		String tmp = data.get(18);
		if (tmp.length() > 0) {
			buf.append(tmp);
		}
		tmp = data.get(19);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		tmp = data.get(20);
		if (tmp.length() > 0) {
			if (buf.length() > 0) {
				buf.append(", ");
			}
			buf.append(tmp);
		}
		tmp = data.get(21);
		if (tmp.length() > 0) {
			buf.append(' ');
			buf.append(tmp);
		}
		tmp = data.get(22);
		if (tmp.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(tmp);
		}
		
		return buf.toString();
	}
	
	/**
	 * Adds nothing for an empty field. Otherwise it starts a new line unless the buffer is empty,
	 * so the first entry has no leading newline.
	 */
	private void appendLabeled(StringBuffer buf, String label, String field) {
		if (field.length() > 0) {
			if (buf.length() > 0) { 
				buf.append('\n');
			}
			buf.append(label);
			buf.append(": ");
			buf.append(field);
		}
	}
}
