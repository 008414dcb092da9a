/*
 * Adapts an Eclipse progress monitor to the database's IProgressMonitor interface, passing
 * beginTask, worked and done unchanged to the wrapped monitor.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

public class ProgressMonitorAdapter implements IProgressMonitor  {

   org.eclipse.core.runtime.IProgressMonitor delegate;

   public ProgressMonitorAdapter(org.eclipse.core.runtime.IProgressMonitor delegate) {
      this.delegate = delegate;
   }

   public void beginTask(String s, int i) {
      delegate.beginTask(s,i);
   }

   public void worked(int i) {
      delegate.worked(i);
   }

   public void done() {
      delegate.done();
   }
}
