/*
 * On session start, sets the dialog's syncing flag for a locking session or its disposing flag
 * otherwise. On finish, clears both flags. After each change it queues a reload runnable through
 * asyncExec.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

/**
 * Tracks the sync session state of the database.
 */
class SyncStateListener extends DatabaseListenerAdapter
{
	final SyncDialog owner;

	SyncStateListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	public void syncSessionStarted(boolean locking)
	{
		if (locking)
		{
			owner.syncing = true;
		}
		else
		{
			owner.disposing = true;
		}

		Runnable runnable = new ReloadRunnable(this);
		WorkbenchController.getInstance4().asyncExec(runnable);
	}

	public void syncSessionFinished()
	{
		owner.syncing = false;
		owner.disposing = false;

		Runnable runnable = new ReloadRunnableAlt(this);
		WorkbenchController.getInstance4().asyncExec(runnable);
	}
}
