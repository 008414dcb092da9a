package unnamed;

public class SortFolder extends CheckboxCommand {

	public final static String SORT_FOLDER_ID = "com.fensalix.bfolders.sort";
	
	public	SortFolder() {
		super(SORT_FOLDER_ID);
	}

	@Override
	public	void execute( ValueHolder2 v ) {
		controller.runOperation( new SortedToggleOperation(),  null );
	}
	@Override
	protected BindingSource createItem( ) {
		return new SidebarPolicy( );
	}
	@Override
	protected BindingSource createDefaultView() {
		return new SortBindingSource();
	}
}
