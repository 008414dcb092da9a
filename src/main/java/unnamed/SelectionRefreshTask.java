package unnamed;

/**
 * Shows the newly selected peer and the actions for it in the sync dialog.
 */
class SelectionRefreshTask implements Runnable
{
	final NavigationListener owner;

	SelectionRefreshTask(NavigationListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Selection first, then actions, so the actions reflect the newly selected peer.
		owner.owner.updateSelection();
		owner.owner.updateActions();
	}
}
