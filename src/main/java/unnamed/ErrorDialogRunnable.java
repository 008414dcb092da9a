/*
 * Runnable queued with a status to show in a dialog through the workbench controller's shared
 * instance.
 */
package unnamed;

import org.eclipse.core.runtime.IStatus;

/**
 * Shows the status message in an error dialog.
 */
		
		class ErrorDialogRunnable implements Runnable 
		{
			final LogStatusHandler owner;
			private final IStatus status;

			ErrorDialogRunnable(LogStatusHandler owner, final IStatus status) {
				this.owner = owner;
				this.status = status;
			}
				
			@Override
			public void run() {
				// The title is always the literal "Error". Only the status message is shown; the
				// severity, code and any exception in the status are not displayed.
				WorkbenchController.getInstance4().displayTitledMessage("Error", status.getMessage());
			}
		}
