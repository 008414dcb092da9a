package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Base of the handlers that switch to a data view (folders, trash, agenda,
 * task contexts, card templates).
 */
public abstract class ViewBase extends ActionBase {

	protected ItemHandler view;

	protected ViewBase(ItemHandler view) {
		this.view = view;
	}

	@Override
	public void execute(ExecutionTrigger value) {
		BaseController app = BaseController.getInstance();
		// Runs the view switch as a transaction job through the controller's command path, with no
		// callback.
		app.runCommand(new ItemTransactionJob(view, app), null);
	}
}
