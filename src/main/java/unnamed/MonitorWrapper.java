/*
 * Adapts a database progress monitor to the Eclipse monitor type by forwarding beginTask, worked
 * and done. Every other call keeps NullProgressMonitor's own behaviour and never reaches the
 * delegate.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A database progress monitor seen as an Eclipse one.
 */
class MonitorWrapper extends NullProgressMonitor {

	final IProgressMonitor delegate;

	MonitorWrapper(IProgressMonitor delegate) {
		this.delegate = delegate;
	}

	public void beginTask(String name, int totalWork) {
		delegate.beginTask(name, totalWork);
	}

	public void worked(int work) {
		delegate.worked(work);
	}

	public void done() {
		delegate.done();
	}
}
