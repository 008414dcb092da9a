/*
 * Checked exception for action failures; only the message-and-cause constructor is public, so
 * other classes must supply both.
 */
package unnamed;

public class ActionException extends Exception {
	private ActionException() {
		super();
	}

	public ActionException(String message, Throwable cause) {
		super(message, cause);
	}

	private ActionException(String message) {
		super(message);
	}

	private ActionException(Throwable cause) {
		super(cause);
	}
}
