package unnamed;

/**
 * Result of an undoable operation: a success flag, a severity, a message and any exception.
 */
public interface OperationStatus {
	
	/**
	 * Each severity is a separate bit value, from 0 for OK up to 8 for cancel.
	 */
	public int SEVERITY_OK = 0x0;
	public int SEVERITY_INFO = 0x1; 
	public int SEVERITY_WARNING = 0x2; 
	public int SEVERITY_ERROR = 0x4;
	public int SEVERITY_CANCEL = 0x8;
	
	public boolean isSuccess();
	public int getSeverity();
	public String getMessage();
	public Throwable getException();
	
}
