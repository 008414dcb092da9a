/*
 * Undo command over the controller's operation history. execute posts an UndoRunnable to run
 * later. Availability and the next operation come from the history for this handler's undo
 * context, and the title comes from the undo message.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class UndoHandler extends AbstractUndoRedoHandler
{
	@Override
	public void execute(ExecutionTrigger context) {
		BaseController.getInstance().runLater(new UndoRunnable(this));
	}
	
	@Override
	public void updateLabel() {
		BaseController.getInstance().registerCommand(this,"com.fensalix.bfolders.undo");
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new UndoFilter(this);
	}
	
	@Override
	public void flushHistory() {
		// Arguments: null context, flush undo true, flush redo false, flush context false, so only
		// undo entries are disposed.
		controller.getOperationHistory().dispose(null, true, false, false);	
	}
	
	@Override
	public boolean hasOperation() {
		return this.controller.getOperationHistory().canUndo(undoContext); 
	}
	
	@Override
	public UndoableOperation getOperation() {
		return this.controller.getOperationHistory().getUndoOperation(undoContext);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("undoHandler.undo");
	}

}
