package unnamed;

/**
 * Shows the changed network state in the sync dialog.
 */
class NetworkStateUpdateTask implements Runnable
{
	final NavigationListener owner;

	NetworkStateUpdateTask(NavigationListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Reaches the dialog through the listener's owner; status is updated before visibility.
		owner.owner.updateStatus();
		owner.owner.updateVisibility();
	}
}
