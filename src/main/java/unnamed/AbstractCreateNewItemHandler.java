package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Base of the "new item" handlers: creates an item of getItemType() in the
 * current folder and opens it for editing. A folder is asked its name first.
 */
public abstract class AbstractCreateNewItemHandler extends ActionBase {

	public abstract String getItemType();

	@Override
	public void execute(ExecutionTrigger value) {
		// A folder is created only through the name dialog, so nothing is added here.
		if (FolderItemType.TYPE_NAME.equals(getItemType())) {
			controller.openTitledChoiceDialog(CMsg.getMessage("abstractCreateNewItemHandler.newFolder"),
					CMsg.getMessage("abstractCreateNewItemHandler.newFolder"),
					CMsg.getMessage("abstractCreateNewItemHandler.folderName"), new NewFolderCallback(this), "");
			return;
		}
		Navigator navigator = controller.getContext();
		try {
			navigator.addItem(navigator.getCurrentLocation(), getItemType());
		} catch (Exception e) {
			controller.reportError(e);
		}
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new FolderFilter(this);
	}
}
