package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

/**
 * A command run with a progress monitor (BaseController.runCommand).
 */
public interface ProgressTask {

	/**
	 * Both checked exceptions pass to whoever runs the task.
	 */
	void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
