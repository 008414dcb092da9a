package unnamed;

/**
 * The answer to a login aid request: the login's values and how to fill them
 * in (null fill mode: nothing to fill in).
 */
public class FillRequest {

	public final String title;
	public final String username;
	public final String password;
	public final FillMode fillMode;

	/**
	 * Values are stored as given; none of them is checked for null here.
	 */
	public FillRequest(String title, String username, String password, FillMode fillMode) {
		this.title = title;
		this.username = username;
		this.password = password;
		this.fillMode = fillMode;
	}
}
