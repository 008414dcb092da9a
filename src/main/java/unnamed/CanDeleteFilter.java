/*
 * Location filter that matches a selection state only when the delete-items operation reports its
 * items as deletable.
 */
package unnamed;

class CanDeleteFilter extends LocationFilter {
  final DeleteItemsHandler owner;

  CanDeleteFilter( DeleteItemsHandler owner ) {
    this.owner = owner;
  }

  @Override
  public boolean matchesItem( SelectionState state ) {
    return DeleteItemsOperation.canDelete( state );
  }
}
