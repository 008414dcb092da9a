/*
 * Service request job that looks up logins for one URL by running a FindLoginsTask with the stored
 * callback and the WorkbenchController instance.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class FindLoginsJob
	extends ServiceRequestJob
{
	private final String url;

	public FindLoginsJob( String url, SyncResultWaiter callback )
	{
		super( callback );
		this.url = url;
	}

	@Override
	protected void doRun( IProgressMonitor monitor )
		throws InvocationTargetException, InterruptedException
	{

		// A fresh task is built on every run and runs on this job's monitor.
		FindLoginsTask task =
			new FindLoginsTask( url, callback, WorkbenchController.getInstance4() );

		task.run( monitor );

	}

}
