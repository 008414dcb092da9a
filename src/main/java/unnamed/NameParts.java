package unnamed;

/**
 * A person's name split by NameFormatter; absent parts are null.
 */
public class NameParts {
	/**
	 * Written directly by NameFormatter.parseName, which first sets every field to null.
	 */
	public String prefix;
	public String first;
	public String middle;
	public String last;
	public String suffix;
}
