package unnamed;

import org.eclipse.jface.util.SafeRunnable;

class SafeActionRunner extends SafeRunnable {
	final ActionOwner owner;
	private final Object argument;

	SafeActionRunner(ActionOwner action, Object argument) {
		this.owner = action;
		this.argument = argument;
	}

	@Override
	public void run() {
		TransactionRunner.runInTransaction(new TemplateCommitTask(this, this.argument), new NullProgressMonitor(), false);
	}
}
