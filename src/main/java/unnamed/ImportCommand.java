package unnamed;

public class ImportCommand extends ActionBase {
	
	@Override
	public void execute(ValueHolder2 variable) {
		try {
			controller.run(new ReportExportJob(controller), null);
		} catch (Exception ex) {
			controller.handleError(ex);		
		}
	}

	@Override
	protected SidebarFilterPolicy createPage() {
		return new ItemFilter(this);
	}

}
