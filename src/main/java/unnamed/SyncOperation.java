package unnamed;

import com.fensalix.db.IProgressMonitor;

public class SyncOperation extends ServiceRequestJob {

  private ExecutionContext item;

  public SyncOperation(ExecutionContext item,SyncResultWaiter callback) {
    super(callback);
    this.item = item;
  }

  @Override
  protected void doRun(IProgressMonitor monitor) {
    new ExecutionRunner(this.item).run(monitor);
    callback.setResult(this.item.getResult());
  }

}
