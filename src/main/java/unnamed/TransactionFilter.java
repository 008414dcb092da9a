package unnamed;

import com.fensalix.db.Transaction;

class TransactionFilter extends BaseFilter {
    final ResetCompletedTasksHandler owner;

    TransactionFilter(ResetCompletedTasksHandler owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void configure(FilterOptions options) {
        options.dependsOnLocation = true;
    }

    @Override 
    protected boolean execute(SyncOptions cmd, Transaction transaction) {
        return DeleteCompletedTasksOperation.isTaskList(cmd.root, transaction);
    }
}
