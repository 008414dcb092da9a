package unnamed;

import com.fensalix.db.Transaction;

class OwnerFilter extends BaseFilter {
  final DeleteFolderHandler owner;

  OwnerFilter( DeleteFolderHandler owner ) {
    this.owner = owner;
  }

  @Override
  public void configure( FilterOptions filterOptions ) {
    filterOptions.wholeWord = true;
  }

  @Override
  protected boolean execute( BindingContext syncOptions, Transaction transaction ) {
    return DeleteFolderHandler.canDeleteFolder( syncOptions.location, transaction );
  }

}
