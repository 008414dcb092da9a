/*
 * Flips the flagged property of the folder at the given selection state, reading the current value
 * and storing its negation.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class ToggleFlagJob extends TransactionJob {
	private SelectionState item;
	final ToggleCollapsedJob owner;

	public ToggleFlagJob(ToggleCollapsedJob owner, SelectionState item)
	{
		super(false);
		this.owner = owner;
		this.item = item;
	}

	@Override
	protected void execute(Transaction tran, IProgressMonitor monitor) {
		// The read and the write share one transaction, so the new value is the negation of what
		// this transaction sees.
		boolean f = ItemProperties.isFlagged(tran,item.getFolder());
	  ItemProperties.setFlagged(tran,item.getFolder(), !f);
	}
}
