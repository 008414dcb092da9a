/*
 * Enablement rule that declares a dependency on location and selection model. It matches only when
 * there are items to paste, location and folder are non-null, the data view allows arranging and
 * no edit is in progress.
 */
package unnamed;

class PasteBeforeFilter implements EnablementPolicy {
	final PasteBeforeHandler owner;

	PasteBeforeFilter(PasteBeforeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions filter) {
		filter.dependsOnLocation = true;
		filter.dependsOnSelectionModel = true;
	}

	@Override
	public boolean matches(BindingContext options) {
		if (options.hasItemsToPaste && options.location != null && options.location.getDataView().allowsArranging() && !options.location.isEditing()
		    && options.location.getFolder() != null) {
			return true;
		}

		return false;
	}
}
