package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class RedoAction extends AbstractFolderView {

	public RedoAction() {
	}

	@Override
	public void execute( ValueHolder2 holder ) {
		BaseController.getInstance().runLater(new RedoReloadTask(this));
	}

	@Override
	public void reloadItems() {
		BaseController.getInstance().registerCommand(this, "com.fensalix.bfolders.redo");
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new ItemFilter2(this);
	}

	@Override
	public void onDispose() {
		controller.createLayout().refreshFolder(null, false, true, false);
	}

	@Override
	public boolean canEdit() {
		return controller.createLayout().isExpanded(folder);
	}

	@Override
	public UndoableOperation getViewType() {
		return controller.createLayout().getParentNode(folder);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("redoHandler.redo");
	}
}
