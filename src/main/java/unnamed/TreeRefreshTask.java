/*
 * Refreshes the peer viewer if its table is still alive, then schedules the next refresh while the
 * shell exists.
 */
package unnamed;

class TreeRefreshTask implements Runnable
{
	final SyncDialog owner;

	TreeRefreshTask(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (owner.peerViewer != null && !owner.peerViewer.getTable().isDisposed())
		{
			owner.peerViewer.refresh();
		}

		if (!owner.getShell().isDisposed())
		{
			owner.scheduleRefresh();
		}
	}
}
