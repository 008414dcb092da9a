/*
 * Sync controller listener for the dialog that does no work on the calling thread. Each of its
 * four callbacks wraps a matching task, passing the peer event where there is one, and hands it to
 * asyncExec on the workbench controller instead of running it directly.
 */
package unnamed;

import com.fensalix.bfolders.base.SyncControllerListener;
import com.fensalix.bfolders.base.PeerEvent;

import java.util.EventObject;

class NavigationListener implements SyncControllerListener
{
	final SyncDialog owner;

	NavigationListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSelectedPeerChanged()
	{
		Runnable task = new SelectionRefreshTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
	}
	
	@Override
	public void onPeersChanged()
	{
		Runnable task = new PeerListUpdateTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
	}
	
	@Override
	public void onPeerStateChanged(PeerEvent e)
	{
		Runnable task = new PeerStateUpdateTask(this,e);
		WorkbenchController.getInstance4().asyncExec(task);
	}

	@Override
    public void onNetworkChanged(EventObject event)
    {
		Runnable task = new NetworkStateUpdateTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
    }
}
