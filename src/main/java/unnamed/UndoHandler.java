package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class UndoHandler extends AbstractFolderView
{
	@Override
	public void execute(ValueHolder2 context) {
		BaseController.getInstance().runLater(new RefreshTask(this));
	}
	
	@Override
	public void reloadItems() {
		BaseController.getInstance().registerCommand(this,"com.fensalix.bfolders.undo");
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new UndoFilter(this);
	}
	
	@Override
	public void onDispose() {
		controller.createLayout().refreshFolder(null, true, false, false);	
	}
	
	@Override
	public boolean canEdit() {
		return this.controller.createLayout().isFolderEmpty(folder); 
	}
	
	@Override
	public UndoableOperation getViewType() {
		return this.controller.createLayout().getFolderNode(folder);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("undoHandler.undo");
	}

}
