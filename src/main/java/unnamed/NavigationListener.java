package unnamed;

import com.fensalix.bfolders.base.ChangeListener3;
import com.fensalix.bfolders.base.PeerEvent;

import java.util.EventObject;

class NavigationListener implements ChangeListener3
{
	final SyncDialog owner;

	NavigationListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onRefresh()
	{
		Runnable task = new SelectionRefreshTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
	}
	
	@Override
	public void onDismiss()
	{
		Runnable task = new PeerListUpdateTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
	}
	
	@Override
	public void onItemChanged(PeerEvent e)
	{
		Runnable task = new PeerStateUpdateTask(this,e);
		WorkbenchController.getInstance4().asyncExec(task);
	}

	@Override
    public void onEvent(EventObject event)
    {
		Runnable task = new NetworkStateUpdateTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
    }
}
