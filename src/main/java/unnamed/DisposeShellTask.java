package unnamed;

/**
 * Running this task disposes a shell if
 * it has not already been disposed.
 */
class DisposeShellTask implements Runnable {
	/**
	 * The shell to dispose
	 */
	final ManagedShell shell;

	/**
	 * Constructor that accepts the shell to dispose 
	 * @param shell the shell to dispose
	 */
	DisposeShellTask(ManagedShell shell) {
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
