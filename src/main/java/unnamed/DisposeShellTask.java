package unnamed;

import org.eclipse.swt.widgets.Shell;

/**
 * Running this task disposes a shell if
 * it has not already been disposed.
 */
class DisposeShellTask implements Runnable {
	/**
	 * The shell to dispose
	 */
	final Shell shell;

	/**
	 * Constructor that accepts the shell to dispose 
	 * @param shell the shell to dispose
	 */
	DisposeShellTask(Shell shell) {
		// The isDisposed check makes the task do nothing if the shell was disposed before it runs.
		this.shell = shell;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Dispose the shell unless it has already been disposed
		if (!this.shell.isDisposed())
		{
			this.shell.dispose();
		}
	}
}
