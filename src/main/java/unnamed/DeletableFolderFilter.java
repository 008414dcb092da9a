package unnamed;

import com.fensalix.db.Transaction;

class DeletableFolderFilter extends BaseFilter {
  final UpdateHandler owner;

  DeletableFolderFilter( UpdateHandler owner ) {
    this.owner = owner;
  }

  @Override
  public void configure( FilterOptions filterOptions ) {
    filterOptions.dependsOnLocation = true;
  }

  @Override
  protected boolean execute( SyncOptions syncOptions, Transaction transaction ) {
    return UpdateHandler.needsUpdate( syncOptions.root, transaction );
  }

}
