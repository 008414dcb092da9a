/*
 * Location filter that matches only non-null locations in edit mode; the owner handler is kept but
 * not consulted.
 */
package unnamed;

class EditingFilter extends LocationFilter {

  EditingFilter(AbstractTaskHandler owner) {
    this.owner = owner;
  }

  final AbstractTaskHandler owner;

  @Override
  public boolean matchesItem(SelectionState location) {
    if (location != null && location.isEditing()) {
      return true;
    }
    return false;
  }

}
