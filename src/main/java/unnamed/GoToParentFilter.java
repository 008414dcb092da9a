package unnamed;

class GoToParentFilter extends ItemFilter4 {
	final GoToParentHandler owner;

	GoToParentFilter(GoToParentHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState state) {
		return state != null;
	}
}
