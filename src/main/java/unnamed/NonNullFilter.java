package unnamed;

class NonNullFilter extends LocationFilter {
  final SimpleCommand owner;

  NonNullFilter( SimpleCommand owner ) {
    this.owner = owner;
  }

  @Override
  public boolean matchesItem( SelectionState state ) {
    if( state != null ) {
      return true;
    }
    return false;
  }
}
