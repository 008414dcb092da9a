/*
 * Progress monitor that ignores every begin, worked and done call.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

public class NullProgressMonitor implements IProgressMonitor {

	@Override
	public void beginTask(String monitorText, int totalWork) {
	}

	@Override
	public void done() {
	}

	@Override
	public void worked(int workIncrement) {
	}

}
