package unnamed;

import com.fensalix.bfolders.base.BaseController;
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
	protected void doRun( IProgressMonitor monitor )
	{
		// an item being edited is saved first, as the view switch does
		AbstractItemJob.saveEdit( (BaseController) context, context.getContext().getCurrentLocation(), monitor );
		// Saving comes before super.doRun, so the edit is stored before the location changes.
		super.doRun( monitor );
	}

	@Override
	protected void runInTransaction( Transaction transaction, IProgressMonitor monitor )
	{
		// goBack gives false when there is nothing to go back to.
		if ( !context.getContext().goBack( transaction, monitor ) ) {
			status.setFailed();
		}
	}
}
