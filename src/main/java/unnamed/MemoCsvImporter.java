package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Palm Desktop memos exported as CSV with all fields (Windows): memo text,
 * private flag, category. Each memo becomes a note in its category's folder.
 */
public class MemoCsvImporter extends AbstractPalmCsvImporter {

	public MemoCsvImporter(Charset charset, DateFormats formats) {
		super(charset, formats);
	}

	@Override
	protected void importItem(Object parent, List fields, Transaction transaction) {
		// Exactly three fields per row; any other count fails the import.
		if (fields.size() != 3)
			throw new ImportException();

		// Order matters: "a\r\r\nb" gives "a\nb", while replacing "\r\n" first would give two line
		// breaks.
		String text = ((String) fields.get(0)).replace("\r\r\n", "\n").replace("\r\n", "\n").replace('\r', '\n');
		// Field 1 is not read; field 2 names the folder path.
		Object folder = resolvePath(parent, (String) fields.get(2), "jla:Folder", transaction);
		Object note = transaction.addItem(folder, "jla:Note");
		transaction.setPropertyAsString(note, "jlas:note", text);
	}
}
