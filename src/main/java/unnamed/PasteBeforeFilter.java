package unnamed;

class PasteBeforeFilter implements EnablementPolicy {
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
	public boolean matches(BindingContext options) {
		if (options.hasItemsToPaste && options.location != null && options.location.getDataView().isMultiSelect() && !options.location.isEditing()
		    && options.location.getFolder() != null) {
			return true;
		}

		return false;
	}
}
