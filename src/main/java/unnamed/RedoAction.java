/*
 * Redo command handler built on the controller's operation history. Executing it schedules a
 * RedoRunnable to run later. Availability and the pending operation are read from the history for
 * this handler's undo context, and enablement is decided by a RedoFilter.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class RedoAction extends AbstractUndoRedoHandler {

	public RedoAction() {
	}

	@Override
	public void execute( ExecutionTrigger holder ) {
		BaseController.getInstance().runLater(new RedoRunnable(this));
	}

	@Override
	public void updateLabel() {
		// Registers this handler under the redo command id, not by setting a label text.
		BaseController.getInstance().registerCommand(this, "com.fensalix.bfolders.redo");
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new RedoFilter(this);
	}

	@Override
	public void flushHistory() {
		controller.getOperationHistory().dispose(null, false, true, false);
	}

	@Override
	public boolean hasOperation() {
		// Asks the history about redo for this handler's own undo context only.
		return controller.getOperationHistory().canRedo(undoContext);
	}

	@Override
	public UndoableOperation getOperation() {
		return controller.getOperationHistory().getRedoOperation(undoContext);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("redoHandler.redo");
	}
}
