package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class GoToParentJob extends AbstractJob {
  final ActionController indexer;

  GoToParentJob( ActionController indexer ) {
    this.indexer = indexer;
  }

  @Override
  protected void runInTransaction( Transaction transaction, IProgressMonitor monitor ) {
    indexer.controller.getContext().goToParent( transaction, monitor );
  }
}
