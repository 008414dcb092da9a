package unnamed;

class ActionBinder extends ItemFilter4 {
	final ActionController owner;

	ActionBinder(ActionController owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState state) {
		return state != null;
	}
}
