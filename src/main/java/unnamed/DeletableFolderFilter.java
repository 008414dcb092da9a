/*
 * Filter that allows deleting a folder only when the delete handler approves the bound context's
 * location in the current transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

class DeletableFolderFilter extends BaseFilter {
  final DeleteFolderHandler owner;

  DeletableFolderFilter( DeleteFolderHandler owner ) {
    this.owner = owner;
  }

  @Override
  public void configure( FilterOptions filterOptions ) {
    // Marks the result as depending on the location.
    filterOptions.dependsOnLocation = true;
  }

  @Override
  protected boolean execute( BindingContext syncOptions, Transaction transaction ) {
    return DeleteFolderHandler.canDeleteFolder( syncOptions.location, transaction );
  }

}
