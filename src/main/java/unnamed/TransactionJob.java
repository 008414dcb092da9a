/*
 * Base for progress tasks that run their work inside one database transaction. doRun begins the
 * transaction, calls execute, commits with the description from CMsg, and ends the transaction in
 * a finally block.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

public abstract class TransactionJob extends SafeProgressTask {

    
    protected boolean internal;
    
    public TransactionJob(boolean internal) {
        this.internal = internal;
    }
    
    @Override
    protected void doRun(IProgressMonitor monitor) {
        // The internal flag picks the locking reason: internal operation or user command.
        LockingReason reason = internal ? LockingReason.INTERNAL_OPERATION: LockingReason.USER_COMMAND; 
        Transaction transaction = BaseController.getDatabase().beginTransaction(reason, 700);
        try {
            execute(transaction, monitor);
            // If execute throws, the commit is skipped, but the finally block still ends the
            // transaction.
            transaction.commit(monitor, CMsg.getMessage("op.commit.descr"));
        } finally {
            BaseController.getDatabase().endTransaction();
        }
    }
    
    protected abstract void execute(Transaction transaction, IProgressMonitor monitor);

}
