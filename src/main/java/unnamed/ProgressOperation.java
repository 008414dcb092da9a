/*
 * Job base that runs runOperation with the monitor and reports any exception through the base
 * controller. handleError still returns OK, so a failure yields an error status only if a subclass
 * overrides it.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public abstract class ProgressOperation extends TraceableJob
{
	public BaseController context;

	public ProgressOperation(String name)
	{
		super(name);
		context = BaseController.getInstance();
	}
	
	protected abstract void runOperation(IProgressMonitor monitor) throws 
			InvocationTargetException;
	
	@Override
	protected OperationStatus createTask(IProgressMonitor monitor)
	{
		try
		{
			runOperation(monitor);
		} 
		catch (Exception e)
		{
			return handleError(e);
		}
		
		return SimpleStatus.OK;
	}
	
	protected OperationStatus handleError(Exception e)
	{
		context.reportError(e);
		return SimpleStatus.OK;
	}	
}
