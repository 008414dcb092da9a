package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Runs a command's doWork, then applies its cache snapshots in the same transaction.
 */
class ExecuteCommandTask implements CommandStep {
	/**
	 * The command to execute
	 */
	final TransactionCommand command;

	/**
	 * Constructor
	 * @param command
	 */
	ExecuteCommandTask(TransactionCommand command) {
		this.command = command;
	}
	
	/*
	 * (non-Javadoc)
	 * @see CommandStep#perform(com.fensalix.db.Transaction, com.fensalix.db.IProgressMonitor)
	 */
	@Override
	public void perform(Transaction tx, IProgressMonitor pm)
	{
		// Snapshots are updated only after doWork returns; an exception from doWork skips them.
		this.command.doWork(tx, pm);
		
		// Apply the command's cache
		this.command.getCache().updateSnapshots(tx);
	}	
}
