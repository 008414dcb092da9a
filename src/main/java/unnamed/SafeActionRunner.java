package unnamed;

import org.eclipse.jface.util.SafeRunnable;

class SafeActionRunner extends SafeRunnable {
	final BinderSelectionListener owner;
	private final Object argument;

	SafeActionRunner(BinderSelectionListener action, Object argument) {
		this.owner = action;
		this.argument = argument;
	}

	@Override
	public void run() {
		TransactionRunner.runInTransaction(new TemplateCommitTask(this, this.argument), new NullProgressMonitor(), false);
	}
}
