/*
 * Job that moves the owning handler's controller context to its parent location, using the job's
 * transaction and progress monitor.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class GoToParentJob extends AbstractJob {
  final GoToParentHandler owner;

  GoToParentJob( GoToParentHandler owner ) {
    this.owner = owner;
  }

  @Override
  protected void runInTransaction( Transaction transaction, IProgressMonitor monitor ) {
    owner.controller.getContext().goToParent( transaction, monitor );
  }
}
