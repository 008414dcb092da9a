package unnamed;

/**
 * Shows the changed list of peers in the sync dialog.
 */
class DismissTask implements Runnable
{
	final NavigationListener owner;

	DismissTask(NavigationListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.updateVisibility();
	}
}
