/*
 * OperationStatus holding a severity, a message and an optional exception. It counts as success
 * only when severity is IStatus.OK, and its message is never null.
 */
package unnamed;

import org.eclipse.core.runtime.IStatus;

/**
 * Status object indicating success or failure.
 */
public class SimpleStatus implements OperationStatus {
	private int severity = IStatus.OK;
	private String message;
	private Throwable exception = null;

	// Status codes

	public static final OperationStatus OK = new SimpleStatus(IStatus.OK, "ok", null);
	/**
	 * CANCEL has a non-OK severity, so isSuccess returns false for it; both constants are single
	 * shared instances.
	 */
	public static final OperationStatus CANCEL = new SimpleStatus(IStatus.CANCEL, "", null);

	public SimpleStatus(int severity, String message, Throwable exception) {
		setSeverity(severity);
		setMessage(message);
		setException(exception);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public Throwable getException() {
		return exception;
	}

	@Override
	public boolean isSuccess() {
		if (severity == IStatus.OK) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getSeverity() {
		return severity;
	}

	protected void setException(Throwable exception) {
		this.exception = exception;
	}

	protected void setSeverity(int i) {
		severity = i;
	}

	protected void setMessage(String string) {
		// Null becomes empty, so new SimpleStatus(IStatus.ERROR, null, e).getMessage() returns an
		// empty string.
		if (string == null) {
			message = "";
		} else {
			message = string;
		}
	}
}
