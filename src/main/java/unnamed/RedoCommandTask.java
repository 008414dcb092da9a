package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Runs a command's redoWork step in a transaction
 */
class RedoCommandTask implements CommandStep {
	/**
	 * The command to execute
	 */
	final TransactionCommand command;

	/**
	 * Constructor
	 * @param command
	 */
	RedoCommandTask(TransactionCommand command) {
		this.command = command;
	}
	
	/*
	 * (non-Javadoc)
	 * @see CommandStep#perform(com.fensalix.db.Transaction, 
	 * 		com.fensalix.db.IProgressMonitor)
	 */
	@Override
	public void perform(Transaction tx, IProgressMonitor pm)
	{
		// Unlike ExecuteCommandTask, this does not update the command's cache snapshots after the
		// work.
		command.redoWork(tx, pm);
	}	
}
