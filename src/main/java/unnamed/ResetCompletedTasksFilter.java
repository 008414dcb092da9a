/*
 * An enablement check that depends only on the current location. It passes when
 * DeleteCompletedTasksOperation reports that location as a task list within the given transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

class ResetCompletedTasksFilter extends BaseFilter {
    final ResetCompletedTasksHandler owner;

    ResetCompletedTasksFilter(ResetCompletedTasksHandler owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void configure(FilterOptions options) {
        options.dependsOnLocation = true;
    }

    @Override 
    protected boolean execute(BindingContext cmd, Transaction transaction) {
        return DeleteCompletedTasksOperation.isTaskList(cmd.location, transaction);
    }
}
