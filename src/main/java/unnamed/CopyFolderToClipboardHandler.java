/*
 * Runs a new ReportExportJob through the controller and hands any exception to the controller's
 * error handler; its enablement comes from a NotEditingFilter.
 */
package unnamed;

public class CopyFolderToClipboardHandler extends ActionBase {
	
	@Override
	public void execute(ExecutionTrigger variable) {
		try {
			controller.runCommand(new ReportExportJob(controller), null);
		} catch (Exception ex) {
			controller.handleError(ex);		
		}
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new NotEditingFilter(this);
	}

}
