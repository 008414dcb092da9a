package unnamed;

class ActionBinder extends LocationFilter {
	final ActionController owner;

	ActionBinder(ActionController owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState state) {
		return state != null;
	}
}
