package unnamed;

import com.fensalix.bfolders.eclipse.Activator;

import org.eclipse.swt.widgets.Shell;

/**
 * Periodic task which checks
 * for showing the main window by
 * an external process.
 */
class ActivatorPollTask implements Runnable {
	/**
	 * Target of method calls
	 */
	final WorkbenchController owner;
	
	/**
	 * Constructor
	 */
	ActivatorPollTask(WorkbenchController owner) {
		// The task reschedules itself through owner.periodicTask every 1000 on the shell's
		// display, and stops once the shell is null or disposed.
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// Get the shell of the
		// workbench window.  If that 
		// is not available you need
		// to stop
		Shell shell = 
			owner.workbenchWindow.getShell();

		// Test for disposal first
		if (shell == null || shell.isDisposed())
			return;

		// Save the hidden state
		boolean hidden = owner.isWindowHidden(); 

		// Test for the ping file
		if (Activator.getInstance().pingFile.exists()) {
			// Delete the ping file as
			// soon as we can
			Activator.getInstance().pingFile.delete();
			
			// Request a window activation
			owner.activateWindow();
		}

		// Handle a transition from visible
		// to hidden
		if (!owner.started && hidden)
			owner.refreshStatus();

		// Handle a transition from hidden
		// to visible
		if (owner.started && !hidden)
		{
			// owner.started holds the hidden flag from the previous poll, so this runs once per
			// hidden-to-visible change, before the flag is overwritten below.
			owner.retryDelayedRenders();
		}
			
		// Save the hidden state
		owner.started =	hidden;
		
		// Don't reschedule if the shell
		// was disposed
		if (!shell.isDisposed())
		{	
			// Schedule the action
			shell.getDisplay().timerExec
				(1000, owner.periodicTask);
		}
	}
}
