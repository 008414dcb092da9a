/*
 * Applies a collapsed state to a folder as an item job, but only when a current selection exists
 * and its data view is the folder view; otherwise runOperation does nothing. Otherwise processItem
 * handles the selection, then a FolderCollapseUpdate built from this job executes.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class SetFolderCollapsedJob extends AbstractItemJob {
	Object folder;
	boolean collapsed;
	
	public SetFolderCollapsedJob(Object folder, boolean collapsed, Contextual context) {
		super(context, CMsg.getMessage("setFolderCollapsedJob.setFolderCollapsed"));
		this.folder = folder;
		this.collapsed = collapsed;
	}
	
	@Override
	protected void runOperation(IProgressMonitor monitor) {
		SelectionState selection = NavigatorLocation.getCurrentSelection();
		if (selection == null)
			return;
		if (selection.getDataView() != ElementKind.FOLDER_VIEW)
			return;
		processItem(selection, monitor);
		new FolderCollapseUpdate( this).execute(monitor);
	}

}
