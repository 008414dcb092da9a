package unnamed;

import com.fensalix.db.IProgressMonitor;

/**
 * The operation history: runs operations and undoes and redoes them
 * in an undo context.
 */
public interface OperationHistory
{
	/** Runs the operation and adds it to the history. */
	OperationStatus execute(UndoableOperation node, IProgressMonitor monitor, ServiceLocator locator);

	/** Undoes the last operation of the context. */
	OperationStatus undo(Identifiable context, IProgressMonitor monitor, ServiceLocator locator);

	/** Redoes the last undone operation of the context. */
	OperationStatus redo(Identifiable context, IProgressMonitor monitor, ServiceLocator locator);

	/** Adds an operation that already ran. */
	void add(UndoableOperation node);

	/** The operation that undo would undo. */
	UndoableOperation getUndoOperation(Identifiable context);

	/** The operation that redo would redo. */
	UndoableOperation getRedoOperation(Identifiable context);

	UndoableOperation[] getChildNodes(Identifiable context);

	UndoableOperation[] getSubfolders(Identifiable context);

	/** Can redo. */
	boolean canRedo(Identifiable context);

	/** Can undo. */
	boolean canUndo(Identifiable context);

	/**
	 * Counterpart of removeListener.
	 */
	void addListener(ResultListener listener);

	/**
	 * Counterpart of addListener.
	 */
	void removeListener(ResultListener listener);

	/** Drops the undo and/or redo history of the context. */
	void dispose(Identifiable context, boolean undo, boolean redo, boolean flushContext);

	void refresh();
}
