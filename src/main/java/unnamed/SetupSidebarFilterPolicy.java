package unnamed;

class SetupSidebarFilterPolicy implements SidebarFilterPolicy {
	final SetupContext owner;

	SetupSidebarFilterPolicy(SetupContext setupContext) {
		this.owner = setupContext;
	}

	@Override
	public void configure(FilterOptions filter) {
		filter.wholeWord = true;
		filter.regex = true;
	}

	@Override
	public boolean matches(SyncOptions options) {
		if (options.recursive && options.root != null && options.root.getKind().isFolder() && !options.root.isDeleted()
		    && options.root.getParent() != null) {
			return true;
		}

		return false;
	}
}
