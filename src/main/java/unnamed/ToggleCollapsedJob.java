package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

/**
 * Collapses the current folder of the folder tree if it is expanded, expands it otherwise.
 */
public class ToggleCollapsedJob extends AbstractItemJob
{
	public ToggleCollapsedJob(Contextual context)
	{
		super(context, CMsg.getMessage("setFolderCollapsedJob.setFolderCollapsed"));
	}

	@Override
	protected void runOperation(IProgressMonitor monitor)
	{
		SelectionState selection = NavigatorLocation.getCurrentSelection();
		// Does nothing without a selection.
		if (selection == null)
			return;
		// Only acts in the folder view; other views are left alone.
		if (selection.getDataView() != ElementKind.FOLDER_VIEW)
			return;
		// Toggles the flag on whatever processItem returns for the selection.
		new ToggleFlagJob(this, processItem(selection, monitor)).doRun(monitor);
	}
}
