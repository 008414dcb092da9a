package unnamed;

import com.fensalix.db.Transaction;

/**
 * Command handler that deletes the selected folder.
 */

public class UpdateHandler 
  extends ActionBase
{
	@Override
	public void execute(ValueHolder2 context) {
		controller.runCommand(new DeleteFolderOperation(), null);
		
	}

	/**
	 * Returns true if the selected folder is not expanded, its data view
	 * is not open and it is not the data view's current folder.
	 */
	static boolean needsUpdate(SelectionState sel, Transaction tran) {
		if (sel != null && tran != null && 
		    !sel.getExpanded() && 
		    !sel.getDataView().isVirtual() && 
				tran != null &&
			  sel.getFolder() != sel.getDataView().getRoot(tran)) 
			return true;
		return false;
	}

	@Override
	protected SidebarFilterPolicy createEnabledFilter() {
		return new DeletableFolderFilter(this);
	}
}
