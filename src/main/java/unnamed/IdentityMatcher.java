/*
 * Containment that relates only to itself: it contains, and is contained by, that same instance
 * and no other.
 */
package unnamed;

class IdentityMatcher implements Containment {

  @Override
  public boolean contains( Containment item ) {
    if( item == this ) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isContainedBy( Containment item ) {
    if( item == this ) {
      return true;
    } else {
      return false;
    }
  } 
}
