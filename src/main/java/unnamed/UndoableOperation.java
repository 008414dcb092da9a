/*
 * Contract for an operation that can be executed, undone and redone with a monitor and a service
 * locator, each call returning a status. It also keeps the Identifiable contexts added to it.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

public interface UndoableOperation
{
	public abstract boolean canUndo();
	public abstract boolean hasContext(Identifiable n);
	public abstract boolean canRedo();
	public abstract void dispose();
	public abstract void addContext(Identifiable n);
	public abstract String getLabel();
	public abstract boolean canExecute();
	public abstract boolean runInBackground();
	public abstract Identifiable[] getContexts();
	public abstract void removeContext(Identifiable n);
	public abstract OperationStatus execute(IProgressMonitor monitor, ServiceLocator context);
	public abstract OperationStatus undo(IProgressMonitor monitor, ServiceLocator context);
	public abstract OperationStatus redo(IProgressMonitor monitor, ServiceLocator context);
}
