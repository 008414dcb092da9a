/*
 * Job that stores a browser login by running a store job on the given monitor, then signals the
 * callback.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class ProjectLoadTask extends ServiceRequestJob {
  private BrowserLogin project;

  public ProjectLoadTask( BrowserLogin project, SyncResultWaiter callback ) {
    super( callback );
    this.project = project;
  }

  @Override
  protected void doRun( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {
    StoreBrowserLoginJob binder = new StoreBrowserLoginJob( project );
    binder.run( monitor );
    // Skipped if the store job throws.
    callback.signal();
  }
}
