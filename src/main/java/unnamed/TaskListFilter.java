package unnamed;

import com.fensalix.db.Transaction;

/**
 * Filter clause that accepts whenever
 * the "root item" is a tasklist
 */
class TaskListFilter extends BaseFilter {
	final DeleteCompletedTasksHandler source;

	/**
	 * Constructor
	 * @param source the owner of the filter
	 */
	TaskListFilter(DeleteCompletedTasksHandler source) {
		this.source = source;
	}

	@Override
	public void configure(FilterOptions options) {
		// Re-evaluated on every location change, since the answer depends on the current root.
		options.dependsOnLocation = true;
	}
	
	@Override
	protected boolean execute(BindingContext options, Transaction tx) {
		// Extract the root
		SelectionState root = options.location;
		
		// Test that the item is a task list
		return DeleteCompletedTasksOperation.isTaskList(root, tx);
	}
}
