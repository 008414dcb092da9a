/*
 * Runs the default action for the current item. It processes the current location, then runs a
 * selection task in a read transaction; that task is given this job. Afterwards, if pending holds
 * an operation, that operation is loaded as a document. Messages are queued onto the UI thread
 * through the controller.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.base.MessageCallback;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

/**
 * Run the default item view action.
 */

public class DefaultActionJob extends AbstractItemJob
{
	UndoableOperation pending;

	public DefaultActionJob(Contextual value)
	{
		super(value,CMsg.getMessage("defaultActionJob.defaultAction"));
	}
	
	@Override
	protected void runOperation(IProgressMonitor monitor)
	{
		SelectionState orig = processItem(folderTree.getCurrentLocation(),monitor);

		// Cleared before the task runs so that an operation left from an earlier run is not loaded
		// again.
		pending = null;
		TransactionRunner.runInReadTransaction(new SelectionTask(this,orig,monitor),false);

		if (pending != null)
			controller.loadDocument(pending, monitor, null);
	}
	
	void showMessage(String message, MessageCallback callback)
	{
		controller.enqueueUi(new DefaultActionMessage(this,message,callback));
	}
}
