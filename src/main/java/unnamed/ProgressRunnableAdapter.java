package unnamed;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adapts ProgressTask to Eclipse's IRunnableWithProgress
 */
class ProgressRunnableAdapter implements IRunnableWithProgress {
	/**
	 * Target of a method call
	 */
	ProgressTask target;
	
	/**
	 * Constructor
	 */
	public ProgressRunnableAdapter(ProgressTask target){
		this.target = target;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Each call wraps the Eclipse monitor in a new ProgressMonitorAdapter before handing it to
		// the task.
		target.run(new ProgressMonitorAdapter(monitor));
	}
}
