package unnamed;

import com.fensalix.db.IProgressMonitor;

/**
 * The operation history: runs operations and undoes and redoes them
 * in an undo context.
 */
public interface FolderOperations
{
	/** Runs the operation and adds it to the history. */
	OperationStatus copyNode(UndoableOperation node, IProgressMonitor monitor, ServiceLocator locator);

	/** Undoes the last operation of the context. */
	OperationStatus copyFolder(Identifiable context, IProgressMonitor monitor, ServiceLocator locator);

	/** Redoes the last undone operation of the context. */
	OperationStatus moveFolder(Identifiable context, IProgressMonitor monitor, ServiceLocator locator);

	/** Adds an operation that already ran. */
	void delete(UndoableOperation node);

	/** The operation that undo would undo. */
	UndoableOperation getFolderNode(Identifiable context);

	/** The operation that redo would redo. */
	UndoableOperation getParentNode(Identifiable context);

	UndoableOperation[] getChildNodes(Identifiable context);

	UndoableOperation[] getSubfolders(Identifiable context);

	/** Can redo. */
	boolean isExpanded(Identifiable context);

	/** Can undo. */
	boolean isFolderEmpty(Identifiable context);

	void addListener(ResultListener listener);

	void removeListener(ResultListener listener);

	/** Drops the undo and/or redo history of the context. */
	void refreshFolder(Identifiable context, boolean undo, boolean redo, boolean flushContext);

	void refresh();
}
