/*
 * Row handler that imports each row it receives as one item into a fixed folder, through the
 * importer and transaction given at construction, and returns true for every row.
 */
package unnamed;

import com.fensalix.db.Transaction;

import java.util.ArrayList;

class ImportCallback implements RowHandler {
	
	ImportCallback(AbstractRecordImporter textImporter, Object folder, Transaction t) {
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

	final AbstractRecordImporter importer;
	private final Object folder;
	private final Transaction transaction;

}
