package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public abstract class AbstractPalmCsvImporter extends TextImporter2
{
	protected AbstractPalmCsvImporter(Charset charset, DateFormats format)
	{
		super(charset, format, new CsvReader());
	}

	protected void writeField(Object item, List line, int columnIndex, String type, Transaction transaction)
	{
		String name = (String) line.get(columnIndex);
		if (name == null || name.length() == 0)
			return;

		CustomItemType itemType = findFreeCustomField(item, transaction);
		if (itemType != null)
		{
			itemType.setPropertyText(type, transaction, item);
			itemType.setValue((Object) name, transaction, item);
			line.set(columnIndex, "");
		}
	}
}
