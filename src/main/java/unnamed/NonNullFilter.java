/*
 * Location filter that matches any non-null selection state and rejects null.
 */
package unnamed;

class NonNullFilter extends LocationFilter {
  final SelectAllHandler owner;

  NonNullFilter( SelectAllHandler owner ) {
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
