/*
 * Base for CSV record importers that fixes the reader to a new CsvReader and passes the charset
 * and date formats up; writeField hands every field straight to saveField.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public abstract class AbstractPalmCsvImporter extends AbstractRecordImporter
{
	protected AbstractPalmCsvImporter(Charset charset, DateFormats format)
	{
		super(charset, format, new CsvReader());
	}

	protected void writeField(Object item, List line, int columnIndex, String label, Transaction transaction)
	{
		saveField(item, line, columnIndex, label, transaction);
	}
}
