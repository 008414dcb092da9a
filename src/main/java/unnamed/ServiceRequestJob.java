/*
 * Job that runs the subclass's doRun and reports its checked failures to the SyncResultWaiter
 * instead of failing; the status is OK either way.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public abstract class ServiceRequestJob extends TraceableJob {

	protected final SyncResultWaiter callback;

	public ServiceRequestJob(final SyncResultWaiter callback) {
		super("Serving extension requst");
		this.callback = callback;
	}

	@Override
	protected OperationStatus createTask(IProgressMonitor monitor) {
		try {
			doRun(monitor);
		} catch (InvocationTargetException iTE) {
			// The cause is stored rather than the wrapper, so the waiter receives the exception
			// doRun's work raised.
			callback.setException(iTE.getCause());
		} catch (InterruptedException iE) {
			callback.setException(iE);
		}
		return SimpleStatus.OK;
	}

	protected abstract void doRun(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException;
}
