package unnamed;

/**
 * What a binding's value depends on; BindingRegistry re-evaluates the
 * binding when one of these changes.
 */
public class FilterOptions {
	/** the location (folder and selected items) */
	public boolean wholeWord;
	/** the edit state and committed changes */
	public boolean recursive;
	/** the selection model */
	public boolean regex;
	/** login and logout */
	public boolean syncDependent;
	/** these properties of the selected items */
	public String[] includePatterns;
	/** these properties of the current folder */
	public String[] excludePatterns;
}
