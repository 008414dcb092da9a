package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Runs a command's undoWork step in the given transaction; no cache snapshots are updated.
 */
class UndoCommandTask implements CommandStep {
	/**
	 * The command to execute
	 */
	final TransactionCommand command;

	/**
	 * Constructor
	 * @param command the command specifying the work
	 */
	UndoCommandTask(TransactionCommand command) {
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
		command.undoWork(tx, pm);
	}	
}
