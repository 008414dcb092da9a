/*
 * Base for progress operations whose doWork may find the database locked. A lock, thrown directly
 * or as the direct cause of an InvocationTargetException, reschedules the job after timeout.
 * NotLoggedInException drops the run silently, and any other InvocationTargetException is
 * rethrown. Subclasses supply only doWork.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.NotLoggedInException;

import java.lang.reflect.InvocationTargetException;

public abstract class RetryingJob extends ProgressOperation {

    /**
     * The delay passed to scheduleAfter on every retry; retries are not counted, so each lock
     * reschedules again.
     */
    private long timeout;

    public RetryingJob(String name, long timeout) {
        super(name);
        this.timeout = timeout;
    }

    @Override
    protected void runOperation(IProgressMonitor monitor) throws InvocationTargetException {
        try {
            if (false) {
                // lets the InvocationTargetException handler compile
                throw (InvocationTargetException) null;
            }
            doWork(monitor);
        } catch (NotLoggedInException e) {
            // Ignore
        } catch (DatabaseLockedException e) {
            retry();
        } catch (InvocationTargetException e) {
            // Only the direct cause is checked, so a DatabaseLockedException nested deeper is
            // rethrown.
            if (!(e.getCause() instanceof  DatabaseLockedException)) {
                throw e;
            } else {
                retry();
            }
        }
        
    }

    private void retry() {
        scheduleAfter(timeout);
    }

    protected abstract void doWork(IProgressMonitor monitor);

}
