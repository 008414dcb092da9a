package unnamed;

import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.db.Log;

/**
 * A log provider that forwards
 * log entries to the Activator.
 */
class ActivatorLogProvider 
	implements Log.IProvider {
	/**
	 * Target of the method call
	 */
	final WorkbenchController plugin;
	
	/**
	 * Constructor
	 */
	ActivatorLogProvider(WorkbenchController plugin) {
		this.plugin = plugin;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fensalix.db.Log.IProvider#warning(java.lang.String)
	 */
	public void warning(String msg) {
		// No throwable is passed; only error forwards an exception.
		Activator.logWarning
			(msg, null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.fensalix.db.Log.IProvider#info(java.lang.String)
	 */
	public void info(String msg) {
		Activator.logInfo(msg, null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.fensalix.db.Log.IProvider#error(java.lang.String, 
	 * 		java.lang.Throwable)
	 */
	public void error(String msg, Throwable ex) {
		Activator.logError(msg, ex);
	}

	/*
	 * (non-Javadoc)
	 * @see com.fensalix.db.Log.IProvider#debug(java.lang.String)
	 */
	public void debug(String msg) {
		// Debug messages are logged at info level, because the Activator is only called here with
		// warning, info and error.
		Activator.logInfo(msg, null);
	}

}
