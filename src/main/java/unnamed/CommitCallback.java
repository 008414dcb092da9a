package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Ends the committed edit transaction and leaves edit mode (run with the UI lock).
 */
class CommitCallback implements Runnable
{
	final Navigator owner;
	SelectionState location;

	CommitCallback(Navigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		BaseController.getDatabase().endTransaction();
		// location must be set before run. It is replaced by a copy with the same view, folder and
		// selection and both flags false.
		location = new SelectionState(
				location.getDataView(),
				location.getFolder(),
				location.getSelection(),
				false,
				false);
	}
}
