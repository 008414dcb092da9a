package unnamed;

public class CopyFolderToClipboardHandler extends ActionBase {
	
	@Override
	public void execute(ValueHolder2 variable) {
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
