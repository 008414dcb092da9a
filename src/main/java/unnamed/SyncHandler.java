package unnamed;

import com.fensalix.bfolders.base.BaseController;

/* Opens the sync dialog; only for a local log-in. */
public class SyncHandler extends AbstractDatabaseHandler {

	@Override
	public boolean isActive() {
		// Checked on each query, so the handler turns inactive as soon as the log-in is not local.
		return BaseController.getDatabase().isLoggedInLocally();
	}

	@Override
	public void execute(ExecutionTrigger ctx) {
		new SyncDialog(controller.getShell()).open();
	}
}
