/*
 * Makes the given item the current folder in the given data view. It returns early for a null
 * item, or when the current location already has that view and folder. Otherwise it processes the
 * current location and runs a query task for this job.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class SetCurrentFolderJob extends AbstractItemJob
{
	ItemHandler kind;
	Object item;
	
	Object parent;
	
	public SetCurrentFolderJob(ItemHandler kind, Object item, Object parent, Contextual value)
	{
		super(value,CMsg.getMessage("setCurrentFolderJob.setCurrentFolder"));
		this.kind = kind;
		this.item = item;
		this.parent = parent;
	}
	
	@Override
	protected void runOperation(IProgressMonitor monitor)
	{
		if (item == null)
			return;
		
		SelectionState orig = controller.getContext().getCurrentLocation();
		// Both tests compare identity, so the update is skipped only when the view and the folder
		// are the same instances.
		boolean needUpdate = (orig == null) || !(orig.getDataView() == kind && orig.getFolder() == item);
		if (!needUpdate)
			return;

		processItem(orig, monitor);
		new QueryTask(this).doRun(monitor);					

	}
}
