package unnamed;

import com.fensalix.bfolders.eclipse.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.progress.IProgressConstants;
import org.eclipse.ui.statushandlers.AbstractStatusHandler;
import org.eclipse.ui.statushandlers.StatusAdapter;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * This status handler shows errors to the user and writes statuses to the log.
 */
public class LogStatusHandler extends AbstractStatusHandler {

    @Override
    public void handle(StatusAdapter statusAdapter, int style) {
        IStatus status = statusAdapter.getStatus();
        // notify the user
        if ((style & StatusManager.SHOW) != 0 && status.getSeverity() == IStatus.ERROR) {
            // Any non-null value suppresses the prompt. The early return also skips the logging
            // step below.
            boolean noErrorDialog = statusAdapter.getProperty(
					IProgressConstants.NO_IMMEDIATE_ERROR_PROMPT_PROPERTY) != null;
            if (noErrorDialog) {
                // No error dialog should be shown. See IProgressConstants.NO_IMMEDIATE_ERROR_PROMPT_PROPERTY
                return;
            }

            // A status carrying an exception goes through reportError. Any other status gets an
            // error dialog built from the status itself.
            if(status.getException() != null) {
            	WorkbenchController.getInstance4().reportError( status.getException() );
            } else {	            
	            WorkbenchController
	                    .getInstance4()
	                    .showErrorDialog(new ErrorDialogRunnable(this, status));
	        }
        }

        // log the status
        if ((style & StatusManager.LOG) != 0) {
            // log the status to the Eclipse log file
            StatusManager.getManager().addLoggedStatus(status);
            // The status is recorded with the status manager and also written to the plug-in's own
            // log.
            Activator.getInstance().getLog().log(status);
        }
    }
}
