package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Runs work on the UI thread.
 */
class UiExecutor
{
	static void asyncExec(Runnable runnable)
	{
		// All UI work goes through the controller's queue.
		BaseController.getInstance().enqueueUi(runnable);
	}

	static void refresh()
	{
		BaseController.getInstance().refreshViews();
	}
}
