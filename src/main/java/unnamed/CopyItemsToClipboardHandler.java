package unnamed;

import com.fensalix.bfolders.base.AppContext;

/* Copies the selected items to the clipboard as text, HTML and XML. */
public class CopyItemsToClipboardHandler extends ActionBase implements AppContext {

	@Override
	public void execute(ExecutionTrigger ctx) {
		controller.runCommand(new ExportReportOperation(this), null);
	}

	/**
	 * The export reaches the navigator through this method, since it was given this handler as its
	 * AppContext.
	 */
	public Navigator getSelectionProvider() {
		return controller.getContext();
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new AccessibleItemFilter(this);
	}
}
