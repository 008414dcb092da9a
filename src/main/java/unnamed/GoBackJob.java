package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class GoBackJob
	extends AbstractJob
{
	private Contextual context;
	// marked failed when there is no location to go back to
	private final JobStatus status = new JobStatus();

	public GoBackJob( Contextual context )
	{
		this.context = context;
	}

	@Override
	protected void runInTransaction( Transaction transaction, IProgressMonitor monitor )
	{
		if ( !context.getContext().goBack( transaction, monitor ) ) {
			status.setFailed();
		}
	}
}
