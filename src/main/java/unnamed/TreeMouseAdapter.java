/*
 * Peer table mouse handler that starts a sync session on a mouse-up over a row left of the label
 * text offset. It also starts one on any double-click while the dialog is not updating the
 * selection.
 */
package unnamed;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.TableItem;

class TreeMouseAdapter extends MouseAdapter
{
	final SyncDialog owner;

	TreeMouseAdapter(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
    public void mouseUp(MouseEvent e)
	{
		if (e.x < PeerLabelProvider.TEXT_OFFSET)
		{
	        TableItem item = owner.peerTable.getItem(new Point(e.x,e.y));
	        if (item == null) return;

	        SyncController service = owner.getSyncService();
	        service.startSession();
		}
	}

	@Override
    public void mouseDoubleClick(MouseEvent e)
	{
		if (!owner.updatingSelection)
		{
			SyncController service = owner.getSyncService();
			service.startSession();
		}
	}
}
