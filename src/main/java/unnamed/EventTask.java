package unnamed;

/**
 * Shows the changed network state in the sync dialog.
 */
class EventTask implements Runnable
{
	final NavigationListener owner;

	EventTask(NavigationListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.updateStatus();
		owner.owner.updateVisibility();
	}
}
