package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class ProjectLoadTask extends ServiceRequestJob {
  private ExecutionContext project;

  public ProjectLoadTask( ExecutionContext project, SyncResultWaiter callback ) {
    super( callback );
    this.project = project;
  }

  @Override
  protected void doRun( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {
    ExecutionRunner binder = new ExecutionRunner( project );
    binder.run( monitor );
    callback.signal();
  }
}
