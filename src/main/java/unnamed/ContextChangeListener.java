package unnamed;

import com.fensalix.db.Log;

import java.util.Map;

import org.eclipse.ui.ISourceProviderListener;

/**
 * Logs changes reported by
 * workbench source providers.
 */
class ContextChangeListener 
	implements ISourceProviderListener {
	
	/**
	 * The target of the 
	 * method call
	 */
	final WorkbenchController owner;
	
	/**
	 * Constructor
	 * @param owner the target of the call
	 */
	ContextChangeListener(WorkbenchController owner){
		this.owner = owner;
	}
	
	@Override
	public void sourceChanged(int sourcePriority, String sourceName,
		Object sourceValue) {
		// Logged only, with no effect on the owner.
		Log.debug("context change: " + sourceValue);
	}

	@Override
	public void sourceChanged(int sourcePriority,
		@SuppressWarnings("rawtypes") Map sourceValuesByName) {
		// Only the activeContexts entry is logged; a missing key logs null.
		Log.debug("context change: " + sourceValuesByName.get("activeContexts"));
	}
}
