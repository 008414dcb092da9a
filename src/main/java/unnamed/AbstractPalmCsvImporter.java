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
		String value = (String) line.get(columnIndex);
		if (value == null || value.length() == 0)
			return;

		CustomField field = findFreeCustomField(item, transaction);
		if (field != null)
		{
			field.setDisplayName(label, transaction, item);
			field.setValue(value, transaction, item);
			line.set(columnIndex, "");
		}
	}
}
