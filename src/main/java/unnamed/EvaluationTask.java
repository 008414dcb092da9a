package unnamed;

import com.fensalix.db.Transaction;

/**
 * A read-transaction that 
 * evaluates a filter on a root
 */
class EvaluationTask 
	extends ReadTransactionTask {
	
	/**
	 * The item being tested
	 */
	private final BindingContext item;
	
	/**
	 * The filter to evaluate
	 */
	final BaseFilter filter;
	
	/**
	 * The result of evaluation
	 */
	boolean result;

	/**
	 * Constructor
	 */
	EvaluationTask(BaseFilter filter, BindingContext item) {
		// result stays false until onTransaction has run, so read it only after the task has
		// executed.
		this.filter = filter;
		this.item = item;
	}
	
	/*
	 * (non-Javadoc)
	 * @see ReadTransactionTask#onTransaction(com.fensalix.db.Transaction)
	 */
	@Override
	protected void onTransaction(Transaction tx) {
		// Evaluate the filter
		this.result = this.filter.execute(this.item, tx);
	}
}
