package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

/**
 * Runs an operation through the controller, so it enters the undo history.
 */
public class JobExecutor
{
	public static OperationStatus execute(UndoableOperation operation, IProgressMonitor monitor, ServiceLocator locator)
	{
		return BaseController.getInstance().loadDocument(operation, monitor, locator);
	}

	/**
	 * Instance form of execute; both end in loadDocument on the controller singleton.
	 */
	public OperationStatus run(UndoableOperation operation, IProgressMonitor monitor, ServiceLocator locator)
	{
		return execute(operation, monitor, locator);
	}
}
