package unnamed;

class DelegatingFilter extends ItemFilter4 {
  final DeleteItemsHandler owner;

  DelegatingFilter( DeleteItemsHandler owner ) {
    this.owner = owner;
  }

  @Override
  public boolean matchesItem( SelectionState state ) {
    return DeleteItemsOperation.canDelete( state );
  }
}
