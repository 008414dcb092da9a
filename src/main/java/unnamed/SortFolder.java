/*
 * Checkbox command registered under the sort id: execute hands a new SortedToggleOperation to
 * controller.openDocument, enablement comes from SortBindingSource and checked state from
 * SortedFolderFilter.
 */
package unnamed;

public class SortFolder extends CheckboxCommand {

	public final static String SORT_FOLDER_ID = "com.fensalix.bfolders.sort";
	
	public	SortFolder() {
		super(SORT_FOLDER_ID);
	}

	@Override
	public	void execute( ExecutionTrigger v ) {
		controller.openDocument( new SortedToggleOperation(),  null );
	}
	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new SortBindingSource( );
	}
	@Override
	protected EnablementPolicy createCheckSource() {
		return new SortedFolderFilter();
	}
}
