package unnamed;

class SetupSidebarFilterPolicy implements SidebarFilterPolicy {
	final SetupContext owner;

	SetupSidebarFilterPolicy(SetupContext setupContext) {
		this.owner = setupContext;
	}

	@Override
	public void configure(FilterOptions filter) {
		filter.dependsOnLocation = true;
		filter.dependsOnSelectionModel = true;
	}

	@Override
	public boolean matches(SyncOptions options) {
		if (options.recursive && options.root != null && options.root.getDataView().allowsArranging() && !options.root.getExpanded()
		    && options.root.getFolder() != null) {
			return true;
		}

		return false;
	}
}
