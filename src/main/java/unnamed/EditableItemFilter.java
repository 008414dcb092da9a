package unnamed;

class EditableItemFilter extends ItemFilter4 {

  EditableItemFilter(AbstractTaskHandler owner) {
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
