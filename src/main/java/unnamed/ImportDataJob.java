/*
 * Transaction command that imports one file. It picks an importer by the exact format label, lets
 * that importer read the file inside the transaction, and then passes the resulting item to
 * root.navigateTo as an import. Bulk mode is switched on before reading. When a monitor is
 * present, progress is a two-unit task, and one unit is marked done after reading.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class ImportDataJob extends TransactionCommand
{

	String filePath;
	Object format;
	Charset charset;
	/**
	 * Passed only to the CSV and TSV importers, together with delimiterOption.
	 */
	private ArrayList resultList;
	private String delimiterOption;

	/**
	 * Assigned in doWork and stays null when the format label matches none of the known labels.
	 */
	private AbstractImporter importer;

	public ImportDataJob( String filePath, Object format, Charset charset,
			ArrayList resultList, String delimiterOption )
	{
		super( Messages.getMessage( "importDataOperation.importData" ) );

		this.filePath = filePath;
		this.format = format;
		this.charset = charset;
		this.resultList = resultList;
		this.delimiterOption = delimiterOption;
	}

	@Override
	protected void doWork( Transaction transaction, IProgressMonitor monitor )
	{
		// read from selected file
		File file = new File( filePath );
		Object item;

		// monitor may be null, so every progress call is guarded.
		if ( monitor != null ) {
			monitor.beginTask( Messages.getMessage( "importDataOperation.importing" ), 2 );
		}
		
		// Bulk mode is entered even when the format turns out to be unknown and the method returns
		// early.
		transaction.beginBulkMode();

		// Date formats come from the application settings and are passed to every importer. The
		// format is then compared by exact string equality with the labels below, so any other
		// value leaves importer null.
		DateFormats formats = AppSettings.getInstance2().getFormats();
		
		// detect type of import file
		if ( "B-Folders CSV (2.20+)".equals( format ) ) {
			importer = new BFoldersCsvImporter( formats );
		} else if ( "SplashID CSV (5.3-6.2)".equals( format ) ) {
			importer = new ImportRecordParser( charset, formats );
		} else if ( "CSV (comma separated values) with passwords, cards, notes, etc."
				.equals( format ) ) {
			// CSV and TSV share CsvImporter and differ only in the ImportFormat passed. They are
			// the only importers that receive the result list and the delimiter option.
			importer = new CsvImporter( ImportFormat.CSV, charset, formats, resultList, delimiterOption );
		} else if ( "TSV (tab separated values) with passwords, cards, notes, etc."
				.equals( format ) ) {
			importer = new CsvImporter( ImportFormat.TSV, charset, formats, resultList, delimiterOption );
		} else if ( "eWallet Text (7.1)".equals( format ) ) {
			importer = new EWalletImporter( charset, formats  );
		} else if ( "Spb Wallet Text (2.1.2)".equals( format ) ) {
			importer = new SpbWalletImporter( formats );
		} else if ( "Palm Desktop Memos CSV with all fields (4.1.4[e] and 6.2.2 for Windows)".equals( format ) ) {
			importer = new MemoCsvImporter( charset, formats );
		} else if ( "Palm Desktop Addresses CSV with all fields (6.2.2 for Windows)".equals( format ) ) {
			importer = new PalmAddressCsvImporter( charset, formats );
		} else if ( "Palm Desktop Contacts CSV with all fields (4.1.4[e] for Windows)".equals( format ) ) {
			importer = new PalmContactsCsvImporter( charset, formats );

		} else if ( "Palm Desktop Memos Tab&Return with all fields (4.2.1 for Mac)".equals( format ) ) {
			importer = new PalmMacMemoImporter( charset, formats );
		} else if ( "Palm Desktop Addresses Tab&Return with all fields (4.2.1 for Mac)".equals( format ) ) {
			importer = new PalmMacAddressImporter( charset, formats );

		} else if ( "BlackBerry Backup (Desktop Software 7.1)".equals( format ) ) {
			importer = new BlackBerryBackupImporter( formats );
		}

		// For an unknown format the method returns without reading the file or calling navigateTo.
		if ( importer == null ) {
			return;
		}
		
		// An IOException from reading is rethrown as an ItemException that carries its localized
		// message.
		try {
			item = importer.readFile( file, transaction, monitor );
		} catch ( IOException e ) {
			// TODO what to do with this exception ?
			throw new ItemException( e.getLocalizedMessage() );
		}

		// Marks one of the two units as done.
		if ( monitor != null ) {
			monitor.worked(1);
		}

		// insert the imported item
		root.navigateTo( transaction, monitor, ElementKind.IMPORT, item, null );

	}
}
