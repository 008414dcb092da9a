package unnamed;

/**
 * What a binding's value depends on; BindingRegistry re-evaluates the
 * binding when one of these changes.
 */
public class FilterOptions {
	/** the location (folder and selected items) */
	public boolean dependsOnLocation;
	/** the operation history and committed changes */
	public boolean dependsOnHistory;
	/** the selection model (the items cut or copied) */
	public boolean dependsOnSelectionModel;
	/** login and logout */
	public boolean dependsOnLogin;
	/** these properties of the selected items */
	public String[] itemProperties;
	/** these properties of the current folder */
	public String[] folderProperties;
}
