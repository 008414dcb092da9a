package unnamed;

import com.fensalix.db.Transaction;

/**
 * Filter clause that accepts whenever
 * the "root item" is a tasklist
 */
class MatchFilter extends BaseFilter {
	final OpenPageHandler source;

	/**
	 * Constructor
	 * @param source the owner of the filter
	 */
	MatchFilter(OpenPageHandler source) {
		this.source = source;
	}

	@Override
	public void configure(FilterOptions options) {
		options.wholeWord = true;
	}
	
	@Override
	protected boolean execute(BindingContext options, Transaction tx) {
		// Extract the root
		SelectionState root = options.location;
		
		// Test that the item is a task list
		return DeleteCompletedTasksOperation.isTaskList(root, tx);
	}
}
