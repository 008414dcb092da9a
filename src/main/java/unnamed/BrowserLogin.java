package unnamed;

/**
 * A login from the browser: the page's address, the user name and the
 * password; the result is what is answered to the extension once it is stored.
 */
public class BrowserLogin {
	final String url;
	final String username;
	final String password;
	/**
	 * Null until the login has been stored.
	 */
	private Object result;

	public BrowserLogin(String url, String username, String password) {
		this.url = url;
		this.username = username;
		this.password = password;
	}

	/**
	 * Synchronized so a result set on one thread is seen on another.
	 */
	public synchronized Object getResult() {
		return result;
	}

	synchronized void setResult(Object result) {
		this.result = result;
	}
}
