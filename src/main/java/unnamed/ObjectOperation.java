package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class ObjectOperation extends AbstractJob {

	final TreeSelectionListener owner;
	private final Object selection;

	ObjectOperation(TreeSelectionListener listener2, Object selection) {
		owner = listener2;
		this.selection = selection;
	}
	@Override
	protected void run(Transaction transaction, IProgressMonitor monitor) {
		owner.owner.controller.createItem(transaction, monitor, ElementKind.TASK, selection, null);
	}
}
