package unnamed;

class DelegatingFilter2 extends ItemFilter4 {

	final LocateHandler delegate;

	DelegatingFilter2(LocateHandler delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		return LocateHandler.canLocate(selection);
	}

}
