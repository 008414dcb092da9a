/*
 * Base progress task that captures the BaseController instance at construction and runs doRun.
 * InvocationTargetException and InterruptedException pass through unchanged.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public abstract class SafeProgressTask implements ProgressTask
{
	protected BaseController session;

	public SafeProgressTask()
	{
		session = BaseController.getInstance();
	}

	protected abstract void doRun(IProgressMonitor monitor)
		throws InvocationTargetException,InterruptedException;

	@Override
	public void run(IProgressMonitor monitor)
		throws InvocationTargetException,InterruptedException
	{
		try
		{
			doRun(monitor);
		}
		catch (InvocationTargetException x)
		{
			throw x;
		}
		catch (InterruptedException x)
		{
			throw x;
		}
		catch (Exception x)
		{
			throw new InvocationTargetException(x);
		}
	}
}
