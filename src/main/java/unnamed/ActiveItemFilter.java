package unnamed;

class ActiveItemFilter extends LocationFilter {

	final AppStartup owner;

	ActiveItemFilter(AppStartup owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		if (selection == null || selection.getDataView().isVirtual())
			return false;

		return true;
	}

}
