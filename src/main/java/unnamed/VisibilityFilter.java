package unnamed;

class VisibilityFilter implements SidebarFilterPolicy {
	final UndoHandler owner;

	VisibilityFilter(UndoHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options) {
		options.dependsOnHistory = true;
	}

	@Override
	public boolean matches(SyncOptions bindingContext) {
		return (!bindingContext.readOnly && owner.hasOperation());
	}
}
