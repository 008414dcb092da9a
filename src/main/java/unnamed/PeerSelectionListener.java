/*
 * Viewer selection listener that takes the first selected peer and asks the sync controller to
 * sync with it, unless the dialog is changing the selection itself. An empty selection passes null
 * as the peer.
 */
package unnamed;

import com.fensalix.db.discovery.PeerInfo;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class PeerSelectionListener implements ISelectionChangedListener
{
	final SyncDialog owner;

	PeerSelectionListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event)
	{
		if (!owner.updatingSelection)
		{
			IStructuredSelection ss =
				(IStructuredSelection)event.getSelection();

			PeerInfo peerInfo = (PeerInfo)ss.getFirstElement();

			SyncController service = owner.getSyncService();
			service.syncWithPeer(peerInfo);
		}
	}
}
