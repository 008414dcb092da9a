package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class CopyJob
	extends ServiceRequestJob
{
	private final String name;

	public CopyJob( String name, SyncResultWaiter callback )
	{
		super( callback );
		this.name = name;
	}

	@Override
	protected void doRun( IProgressMonitor monitor )
		throws InvocationTargetException, InterruptedException
	{

		CopyRequest clientService =
			new CopyRequest( name, callback, WorkbenchController.getInstance4() );

		clientService.run( monitor );

	}

}
