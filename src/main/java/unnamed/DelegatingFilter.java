package unnamed;

class DelegatingFilter extends ItemFilter4 {
  final DefaultViewAction owner;

  DelegatingFilter( DefaultViewAction owner ) {
    this.owner = owner;
  }

  @Override
  public boolean matchesItem( SelectionState state ) {
    return DeleteItemsOperation.canDelete( state );
  }
}
