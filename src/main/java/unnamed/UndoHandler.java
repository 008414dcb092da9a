package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class UndoHandler extends AbstractFolderView
{
	@Override
	public void execute(ValueHolder2 context) {
		BaseController.getCommandManager().runLater(new RefreshTask(this));
	}
	
	@Override
	public void reloadItems() {
		BaseController.getCommandManager().registerView(this,"com.fensalix.bfolders.undo");
	}

	@Override
	protected SidebarFilterPolicy createFilterPolicy() {
		return new VisibilityFilter(this);
	}
	
	@Override
	public void onDispose() {
		controller.createLayout().open(null, true, false, false);	
	}
	
	@Override
	public boolean canEdit() {
		return this.controller.createLayout().canEdit(folder); 
	}
	
	@Override
	public TreeNode getViewType() {
		return this.controller.createLayout().getNode(folder);
	}

	@Override
	public String getTitle() {
		return CMsg.getMessage("undoHandler.undo");
	}

}
