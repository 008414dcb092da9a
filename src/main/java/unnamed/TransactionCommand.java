/*
 * Base for undoable commands that each run inside one database transaction. execute, undo and redo
 * each hand a step object to runInTransaction, which opens the transaction, runs the step, commits
 * and always ends the transaction. Undo and redo restore from the same snapshot list; when it is
 * empty, they only queue a failure reporter on the UI and still return OK. Any exception from
 * opening, working or committing becomes a status through handleError.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.SnapshotList;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

public abstract class TransactionCommand extends AbstractUndoableOperation {
	/**
	 * Field initializers run before the constructor body, so services and root are set when
	 * initCache is called.
	 */
	protected BaseController services = BaseController.getInstance();
	
	protected Navigator root = services.getContext();
	
	private SnapshotList cache;
	
	public TransactionCommand( String label ) {
		super( label );
		initCache();
	}
	
	protected void initCache() {
		setCache( new SnapshotList() );
	}
	
	protected abstract void doWork( final Transaction transaction, final IProgressMonitor monitor );

	/**
	 * Same as undoWork: both restore the cached snapshots against the navigator root.
	 */
	protected void redoWork( final Transaction transaction, final IProgressMonitor monitor ) {
		getCache().restore( root, transaction, monitor );
	}

	protected void undoWork( final Transaction transaction, final IProgressMonitor monitor ) {
		getCache().restore(root, transaction, monitor);
	} 

	@Override
	public boolean runInBackground() {
		return true;
	}

	@Override
	public OperationStatus execute(final IProgressMonitor monitor, final ServiceLocator locator) {
		return runInTransaction(new ExecuteCommandTask(this), monitor, locator);
	}
	
	@Override
	public OperationStatus redo(final IProgressMonitor monitor, final ServiceLocator locator) {
		// With nothing to restore, no transaction is opened and OK is returned after queueing the
		// report.
		if (getCache().hasNoSnapshots()) {
			services.enqueueUi( new RedoFailureReporter( this) );
			return SimpleStatus.OK;
		}
		return runInTransaction( new RedoCommandTask( this), monitor, locator );
	}

	@Override
	public OperationStatus undo(final IProgressMonitor monitor, final ServiceLocator locator) {
		if (getCache().hasNoSnapshots()) {
			services.enqueueUi( new UndoFailureReporter( this) );
			return SimpleStatus.OK;
		}
		return runInTransaction( new UndoCommandTask( this), monitor, locator );
	}
		
	/**
	 * Every transaction is opened with the USER_COMMAND locking reason.
	 */
	protected OperationStatus runInTransaction(CommandStep task, IProgressMonitor monitor, ServiceLocator locator) {
		try {
			LockingReason reason = LockingReason.USER_COMMAND;
			Transaction transaction = 
				BaseController.getDatabase().beginTransaction(reason, 700);
			try {
				task.perform(transaction, monitor);
				// Commit happens only if perform returns normally. An exception skips the commit,
				// passes through finally and then goes to handleError.
				transaction.commit( monitor, CMsg.getMessage( "op.commit.descr") );
			} finally {
				// endTransaction runs whether the step and commit succeed or throw.
				BaseController.getDatabase().endTransaction();
			}
			return SimpleStatus.OK;
		} catch(Exception e) {
			return handleError(e);
		}
	}
	
	/**
	 * Only the first list is kept; later calls leave the cache unchanged.
	 */
	private void setCache( SnapshotList list ) {
		if (cache == null)
			cache = list;
	}
	
	protected SnapshotList getCache() {
		return cache;
	}
	
	/**
	 * Appends the item under the trash item looked up in the same transaction.
	 */
	public void appendItem(Object item, Transaction transaction) {
		transaction.appendItem(TransactionHelper.getTrashItem(transaction), item);
	}
	
	/**
	 * delete chooses between deleting every item and appending each to the trash. The monitor,
	 * when given, advances one unit per item.
	 */
	public void processItems(Object[] items, boolean delete, 
			Transaction transaction, IProgressMonitor monitor) {
		transaction.beginBulkMode();
		for (Object item: items) {
			if (delete) {
				transaction.deleteItem(item);
			} else {
				appendItem(item, transaction);
			}
			if (monitor != null) {
				monitor.worked(1);
			}
		}
	}


}
