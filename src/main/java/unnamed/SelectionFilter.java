package unnamed;

class SelectionFilter extends ItemFilter4 {
	final NewItemDropDownAction owner;

	SelectionFilter(NewItemDropDownAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState focus) {
		if (focus != null && focus.getDataView().isMultiSelect() && !focus.isEditing()) {
			return true;
		}
		return false;
	}
}
