package unnamed;

class LocateFilter extends LocationFilter {

	final CreateChildAction delegate;

	LocateFilter(CreateChildAction delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		return CreateChildAction.canCreateChild(selection);
	}

}
