package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class RefreshIndexTask extends AbstractJob {
  final GoToParentHandler indexer;

  RefreshIndexTask( GoToParentHandler indexer ) {
    this.indexer = indexer;
  }

  @Override
  protected void runInTransaction( Transaction transaction, IProgressMonitor monitor ) {
    indexer.controller.getContext().goToParent( transaction, monitor );
  }
}
