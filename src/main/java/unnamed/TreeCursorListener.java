/*
 * Mouse-move handler for the peer table that shows a hand cursor over a row, left of the label
 * text offset, and clears the cursor elsewhere. The cursor is set only while none is present, so
 * repeated moves over a row change nothing; the hand is a display-owned system cursor.
 */
package unnamed;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

class TreeCursorListener implements MouseMoveListener
{
	final SyncDialog owner;

	TreeCursorListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	public void mouseMove(MouseEvent e)
	{
		if (e.x < PeerLabelProvider.TEXT_OFFSET)
		{
			TableItem pi = owner.peerTable.getItem(new Point(e.x,e.y));

			if (pi != null)
			{
				Cursor cursor = owner.peerTable.getCursor();
				if (cursor == null)
				{
					Display display = Display.getCurrent();
					cursor = display.getSystemCursor(SWT.CURSOR_HAND);
					owner.peerTable.setCursor(cursor);
				}
				return;
			}
		}

		owner.peerTable.setCursor(null);
	}
}
