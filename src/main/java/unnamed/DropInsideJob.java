/*
 * Item job that moves one stored item into a destination derived from the folder tree's current
 * location.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class DropInsideJob extends AbstractItemJob
{
	private Object	item;

	public DropInsideJob( Object item, Contextual root )
	{
		super( root, CMsg.getMessage( "dropInsideJob.dropInside" ) );
		this.item = item;
	}

	@Override
	protected void runOperation( IProgressMonitor monitor )
	{
		// processItem turns the current location into the destination state, and the move
		// operation then runs on the same monitor.
		SelectionState dest = processItem( folderTree.getCurrentLocation(), monitor );
		operationRunner.run( new ItemMoveOperation( item, dest ), monitor, null );
	}
}
