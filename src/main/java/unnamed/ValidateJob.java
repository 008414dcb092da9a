package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class ValidateJob
	extends AbstractJob
{
	private Contextual context;

	public ValidateJob( Contextual context )
	{
		this.context = context;
	}

	@Override
	protected void execute( Transaction transaction, IProgressMonitor monitor )
	{
		if ( !context.getContext().validate( transaction, monitor ) ) {
			status.setFailed();
		}
	}
}
