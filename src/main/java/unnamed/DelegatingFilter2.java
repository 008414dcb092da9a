package unnamed;

class DelegatingFilter2 extends ItemFilter4 {

	final CreateChildAction delegate;

	DelegatingFilter2(CreateChildAction delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		return CreateChildAction.canCreateChild(selection);
	}

}
