package unnamed;

import com.fensalix.db.Transaction;

import java.util.ArrayList;

class ImportCallback implements RowHandler {
	
	ImportCallback(TextImporter2 textImporter, Object folder, Transaction t) {
		super();
		importer = textImporter;
		this.folder = folder;
		transaction = t;
	}
	
	@Override
	public boolean handleRow(ArrayList values) {
		importer.importItem(folder, values, transaction);
		return true;
	}

	final TextImporter2 importer;
	private final Object folder;
	private final Transaction transaction;

}
