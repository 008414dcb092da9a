/*
 * Dispose listener that keeps its LoginSavePromptDialog owner and responds to widget disposal by
 * reading the system clock.
 */
package unnamed;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class DisposeTimestampListener implements DisposeListener {
	final LoginSavePromptDialog owner;
	
	DisposeTimestampListener(LoginSavePromptDialog owner){
		this.owner = owner;
	}
	
    public void widgetDisposed(DisposeEvent e) {
    	System.currentTimeMillis();
    }
}
