/*
 * Runs a TransactionTask inside a database transaction and ends that transaction afterwards, even
 * if the task or the commit throws. The write variant commits after the task, while the read
 * variant only runs it. Both mark the lock as internal or user-initiated and pick a lock wait time
 * based on the login state.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

public class TransactionRunner {
    public static void runInTransaction(TransactionTask task, IProgressMonitor monitor, boolean internal) {
        LockingReason reason = internal ? LockingReason.INTERNAL_OPERATION : LockingReason.USER_COMMAND;
        // Lock wait time in milliseconds
        int timeout = BaseController.getInstance().isLoggedIn() ? 500 : 700;
        Transaction transaction = BaseController.getDatabase().beginTransaction(reason, timeout);

        try {
            // If the task throws, the commit is skipped and the exception propagates after
            // endTransaction.
            task.run(transaction);
            transaction.commit(monitor, CMsg.getMessage("op.commit.descr"));
        } finally {
            BaseController.getDatabase().endTransaction();
        }

    }

    public static void runInReadTransaction(TransactionTask task, boolean internal) {
        LockingReason reason = internal ? LockingReason.INTERNAL_OPERATION : LockingReason.USER_COMMAND;
        // For example, logged out, a read waits up to 2000 ms while a write waits 700 ms; logged
        // in, both wait 500 ms.
        int timeout = BaseController.getInstance().isLoggedIn() ? 500 : 2000;
        Transaction transaction = BaseController.getDatabase().beginReadTransaction(reason, timeout);

        try {
            task.run(transaction);
        } finally {
            BaseController.getDatabase().endReadTransaction();
        }

    }
}
