/*
 * Redoes the last undone operation of the owner's undo context through the controller's operation
 * history, reporting progress to the monitor it is given.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

/**
 * Redoes the last undone operation.
 */
class RedoTask implements ProgressTask
{
	final RedoRunnable owner;

	RedoTask(RedoRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run(IProgressMonitor monitor)
	{
		owner.owner.controller.getOperationHistory().redo(owner.owner.undoContext, monitor, null);
	}
}
