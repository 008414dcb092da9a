/*
 * Runs the import wizard on the UI thread. doRun blocks on Display.syncExec, and run then asks in
 * turn for the format, the file, and either the delimiter-separated settings or a charset. It ends
 * by handing an ImportDataJob to the controller. Cancelling any dialog ends the wizard without
 * importing. The format is passed on as the chosen label string, so these texts must match what
 * ImportDataJob expects.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * The import wizard: asks for the format, the file and its charset (or, for
 * CSV and TSV, the item type and the column mapping), then runs ImportDataJob.
 */
public class ImportTask extends SafeProgressTask implements Runnable {

	// the format names ImportDataJob knows
	static final String[] FORMATS = {
		"B-Folders CSV (2.20+)",
		"SplashID CSV (5.3-6.2)",
		"CSV (comma separated values) with passwords, cards, notes, etc.",
		"TSV (tab separated values) with passwords, cards, notes, etc.",
		"eWallet Text (7.1)",
		"Spb Wallet Text (2.1.2)",
		"Palm Desktop Memos CSV with all fields (4.1.4[e] and 6.2.2 for Windows)",
		"Palm Desktop Addresses CSV with all fields (6.2.2 for Windows)",
		"Palm Desktop Contacts CSV with all fields (4.1.4[e] for Windows)",
		"Palm Desktop Memos Tab&Return with all fields (4.2.1 for Mac)",
		"Palm Desktop Addresses Tab&Return with all fields (4.2.1 for Mac)",
		"BlackBerry Backup (Desktop Software 7.1)"
	};

	private BaseController controller;

	public ImportTask(Contextual controller) {
		// The cast requires the Contextual passed in to be a BaseController; any other type throws
		// ClassCastException.
		this.controller = (BaseController) controller;
	}

	@Override
	protected void doRun(IProgressMonitor monitor) {
		// The calling job's thread waits here until every dialog has closed, because SWT dialogs
		// must run on the UI thread.
		Display.getDefault().syncExec(this);
	}

	public void run() {
		Shell shell = Display.getDefault().getActiveShell();

		ListDialog formatDialog = new ListDialog(shell);
		formatDialog.setTitle(Messages.getMessage("importDataHandler.formatDialog.title"));
		formatDialog.setMessage(Messages.getMessage("importDataHandler.formatDialog.message"));
		formatDialog.setContentProvider(new ArrayContentProvider());
		formatDialog.setLabelProvider(new LabelProvider());
		formatDialog.setInput(FORMATS);
		// An OK with nothing selected also counts as cancelling.
		if (formatDialog.open() != Window.OK || formatDialog.getResult().length == 0)
			return;
		String format = (String) formatDialog.getResult()[0];

		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
		// A null path means the file dialog was cancelled.
		String path = fileDialog.open();
		if (path == null)
			return;

		Charset charset = null;
		ArrayList fields = null;
		String itemType = null;
		// The identity check works because the result holds the FORMATS elements themselves.
		// FORMATS[2] (CSV) and FORMATS[3] (TSV) get the settings dialog, which supplies the
		// charset, the column fields and the item type.
		if (format == FORMATS[2] || format == FORMATS[3]) {
			DsvImportSettingsDialog settings = new DsvImportSettingsDialog(shell);
			settings.configure(path, format == FORMATS[2] ? ImportFormat.CSV : ImportFormat.TSV);
			if (settings.open() != Window.OK)
				return;
			charset = settings.getCharset();
			fields = settings.getSelectedFields();
			itemType = settings.getItemTypeName();
		} else if (format != FORMATS[0] && format != FORMATS[5] && format != FORMATS[11]) {
			// B-Folders CSV is always UTF-8, Spb Wallet text is always UTF-16, a BlackBerry backup is binary
			CharsetDialog charsetDialog = new CharsetDialog(shell);
			if (charsetDialog.open() != Window.OK)
				return;
			charset = charsetDialog.getCharset();
		}

		// Fields whose dialog was not shown stay null; for FORMATS[0], [5] and [11] the charset,
		// fields and itemType are all null.
		controller.openDocument(new ImportDataJob(path, format, charset, fields, itemType), null);
	}
}
