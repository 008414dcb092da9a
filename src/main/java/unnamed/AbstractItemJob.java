package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;

/**
 * Base of the jobs started from the folder tree and the item list.
 * An item being edited is saved before the job changes the location.
 */
public abstract class AbstractItemJob extends ProgressOperation
{
	protected BaseController controller;

	// The navigator holding the current location
	protected Navigator helper;
	protected Navigator folderTree;

	protected JobExecutor operationRunner = new JobExecutor();

	public AbstractItemJob(Contextual value, String name)
	{
		super(name);
		controller = (BaseController) value;
		helper = controller.getContext();
		// Both fields hold the same navigator.
		folderTree = helper;
	}

	/**
	 * Saves the item edited at the location, returns the location after saving.
	 */
	protected SelectionState processItem(SelectionState location, IProgressMonitor monitor)
	{
		return saveEdit(controller, location, monitor);
	}

	// also run before the view changes (ItemTransactionJob)
	static SelectionState saveEdit(BaseController controller, SelectionState location, IProgressMonitor monitor)
	{
		// No item being edited means nothing to save; the location comes back as is.
		if (location == null || !location.isEditing())
			return location;
		SaveOperation save = new SaveOperation(location, true, false);
		controller.loadDocument(save, monitor, null);
		// The location after saving can differ from the one passed in; callers must use this one.
		return save.getSelection();
	}
}
