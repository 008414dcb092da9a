package unnamed;

import com.fensalix.db.IProgressMonitor;

public class ProjectLoadTask extends ServiceRequestJob {
  private ExecutionContext project;

  public ProjectLoadTask( ExecutionContext project, SyncResultWaiter callback ) {
    super( callback );
    this.project = project;
  }

  @Override
  protected void doRun( IProgressMonitor monitor ) {
    ProjectLoader binder = new ProjectLoader( project );
    binder.load( monitor );
    callback.signal();
  }
}
