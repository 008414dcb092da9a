/*
 * Service listener that reacts to any state change by queueing a DelegatingRefreshTask through
 * asyncExec, without reading the event.
 */
package unnamed;

import com.fensalix.db.ServiceListener;

import java.util.EventObject;

class ServiceStateListener implements ServiceListener
{
	final SyncDialog owner;

	ServiceStateListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	public void onStateChanged(EventObject event)
	{
		Runnable task = new DelegatingRefreshTask(this);
		WorkbenchController.getInstance4().asyncExec(task);
	}
}
