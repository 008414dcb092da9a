/*
 * A Runnable that shows a message through the export operation's session, under the localized
 * title of the export-data dialog.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class ExportDataTask implements Runnable {

	ExportDataTask(ExportDataOperation exportDataOperation, String message) {
		super();
		owner = exportDataOperation;
		this.message = message;
	}

	@Override
	public void run() {
		owner.session.displayTitledMessage(CMsg.getMessage("exportOperation.exportDataDialog.title"), message); //$NON-NLS-1$
	}

	final ExportDataOperation owner;
	private final String message;
}
