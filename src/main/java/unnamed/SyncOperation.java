/*
 * Job that stores a browser login by running StoreBrowserLoginJob directly with the same monitor,
 * then passes the login's result to the callback given at construction.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class SyncOperation extends ServiceRequestJob {

  private BrowserLogin item;

  public SyncOperation(BrowserLogin item,SyncResultWaiter callback) {
    super(callback);
    this.item = item;
  }

  @Override
  protected void doRun(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    new StoreBrowserLoginJob(this.item).run(monitor);
    callback.setResult(this.item.getResult());
  }

}
