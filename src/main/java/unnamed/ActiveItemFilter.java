package unnamed;

class ActiveItemFilter extends ItemFilter4 {

	final ExpandCollapseHandler owner;

	ActiveItemFilter(ExpandCollapseHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		if (selection == null || selection.getDataView().isEnabled())
			return false;

		return true;
	}

}
