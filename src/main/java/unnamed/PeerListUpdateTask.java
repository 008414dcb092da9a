package unnamed;

/**
 * Shows the changed list of peers in the sync dialog.
 */
class PeerListUpdateTask implements Runnable
{
	final NavigationListener owner;

	PeerListUpdateTask(NavigationListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Updates the dialog's visibility after the peer list changed.
		owner.owner.updateVisibility();
	}
}
