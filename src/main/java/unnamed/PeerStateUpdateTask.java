package unnamed;

import com.fensalix.bfolders.base.PeerEvent;

/**
 * Shows the changed state of a peer in the sync dialog.
 */
class PeerStateUpdateTask implements Runnable
{
	final NavigationListener owner;
	/**
	 * Kept from construction so the later run reports this exact state change.
	 */
	private final PeerEvent event;

	PeerStateUpdateTask(NavigationListener owner, PeerEvent event)
	{
		this.owner = owner;
		this.event = event;
	}

	@Override
	public void run()
	{
		owner.owner.onSyncStateChanged(event);
	}
}
