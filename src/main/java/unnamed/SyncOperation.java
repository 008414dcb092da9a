package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class SyncOperation extends ServiceRequestJob {

  private ExecutionContext item;

  public SyncOperation(ExecutionContext item,SyncResultWaiter callback) {
    super(callback);
    this.item = item;
  }

  @Override
  protected void doRun(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    new ExecutionRunner(this.item).run(monitor);
    callback.setResult(this.item.getResult());
  }

}
