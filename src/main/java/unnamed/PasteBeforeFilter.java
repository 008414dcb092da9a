package unnamed;

class PasteBeforeFilter implements SidebarFilterPolicy {
	final PasteBeforeHandler owner;

	PasteBeforeFilter(PasteBeforeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions filter) {
		filter.wholeWord = true;
		filter.regex = true;
	}

	@Override
	public boolean matches(SyncOptions options) {
		if (options.recursive && options.root != null && options.root.getDataView().isMultiSelect() && !options.root.getExpanded()
		    && options.root.getFolder() != null) {
			return true;
		}

		return false;
	}
}
