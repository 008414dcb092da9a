/*
 * JFace logger that routes statuses by severity: warnings go to the StatusManager with default
 * handling, errors go to it with SHOW so they are displayed, and every other severity goes
 * directly to the workbench plugin log.
 */
package unnamed;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.util.ILogger;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.statushandlers.StatusManager;

class StatusLogger implements ILogger {
	final ApplicationWorkbenchAdvisor owner;

	StatusLogger(ApplicationWorkbenchAdvisor workbenchAdvisor) {
		owner = workbenchAdvisor;
	}

	public void log(IStatus status) {
		if(status.getSeverity() == IStatus.WARNING ) {
			StatusManager.getManager().handle(status);
		} else if (status.getSeverity() == IStatus.ERROR ) {
			StatusManager.getManager().handle(status, StatusManager.SHOW);
		} else {
			WorkbenchPlugin.log(status);
		}
	}
}
