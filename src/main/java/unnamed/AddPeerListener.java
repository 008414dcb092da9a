/*
 * Button selection handler that asks the owning dialog's sync controller to add a peer each time
 * the widget is selected.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddPeerListener extends SelectionAdapter
{
	final SyncDialog owner;

	AddPeerListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		SyncController service = owner.getSyncService();
		service.addPeer();
	}
}
