/*
 * Task that rolls back the edit at the navigator's current location and then tells the controller
 * that data changed; when there is no current location it does nothing.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class CloseCurrentDocumentOp extends LoggingTask {

	private Navigator selection;

	private BaseController application;

	public CloseCurrentDocumentOp() {
		// Both the navigator and the controller are fetched once, when the task is built, not when
		// it executes.
		this.selection = BaseController.getInstance().getContext();
		this.application = BaseController.getInstance();
	}

	@Override
	protected void execute() {
		SelectionState location = selection.getCurrentLocation(); 
		if ( location != null ) {
			selection.rollbackEdit(location);				
			application.onDataChanged();
		}					
	}

}
