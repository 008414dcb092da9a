package unnamed;

import com.fensalix.db.Transaction;

/**
 * Reads the text of a field of the shown item (the address of the map button).
 */
class ReadFieldTextTask implements TransactionTask {

	final CopyFieldListener owner;
	private final CompositeHolder view;
	/**
	 * Result of run; null until run has executed inside a transaction.
	 */
	String text;

	ReadFieldTextTask(CopyFieldListener owner, CompositeHolder view) {
		this.owner = owner;
		this.view = view;
	}

	public void run(Transaction tx) {
		text = view.property.formatValue(tx, owner.owner.rootKey, view.formats);
	}
}
