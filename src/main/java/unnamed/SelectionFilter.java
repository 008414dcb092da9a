/*
 * Matches a focus only when it is non-null, its data view allows arranging and no edit is in
 * progress.
 */
package unnamed;

class SelectionFilter extends LocationFilter {
	final NewItemDropDownAction owner;

	SelectionFilter(NewItemDropDownAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState focus) {
		if (focus != null && focus.getDataView().allowsArranging() && !focus.isEditing()) {
			return true;
		}
		return false;
	}
}
