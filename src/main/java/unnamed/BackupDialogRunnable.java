/*
 * Shows a titled message on the owning backup operation's session when run, with the title read
 * from the message bundle and the text fixed at construction.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class BackupDialogRunnable implements Runnable {
	
	BackupDialogRunnable(BackupDatabaseOperation backupDatabaseOperation, String message) {
		super();
		owner = backupDatabaseOperation;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		owner.session.displayTitledMessage(CMsg.getMessage("backupOperation.backUpDatabaseDialog.title"), message); //$NON-NLS-1$
	}

	final BackupDatabaseOperation owner;
	private final String message;
}
