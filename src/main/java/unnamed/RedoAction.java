package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class RedoAction extends AbstractFolderView {

	public RedoAction() {
	}

	@Override
	public void execute( ValueHolder2 holder ) {
		BaseController.getInstance().runLater(new RefreshTask2(this));
	}

	@Override
	public void reloadItems() {
		BaseController.getInstance().registerCommand(this, "com.fensalix.bfolders.redo");
	}

	@Override
	protected SidebarFilterPolicy createPolicy() {
		return new ItemFilter2(this);
	}

	@Override
	public void onDispose() {
		navigator.getHistory().redo(null, false, true, false);
	}

	@Override
	public boolean canEdit() {
		return navigator.getHistory().canRedo(folder);
	}

	@Override
	public TreeNode getViewType() {
		return navigator.getHistory().getRedoNode(folder);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("redoHandler.redo");
	}
}
