package unnamed;

import com.fensalix.db.Transaction;

/**
 * Command handler that deletes the selected folder.
 */

public class DeleteFolderHandler 
  extends ActionBase
{
	@Override
	public void execute(ExecutionTrigger context) {
		controller.runCommand(new DeleteFolderOperation(), null);
		
	}

	/**
	 * Returns true if the selected folder is not being edited, its data view
	 * is not open and it is not the data view's current folder.
	 */
	static boolean canDeleteFolder(SelectionState sel, Transaction tran) {
		// Also requires a location, a transaction and a non-virtual view. The view's root folder
		// is never deleted.
		if (sel != null && tran != null && 
		    !sel.isEditing() && 
		    !sel.getDataView().isVirtual() && 
				tran != null &&
			  sel.getFolder() != sel.getDataView().getRoot(tran)) 
			return true;
		return false;
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new DeletableFolderFilter(this);
	}
}
