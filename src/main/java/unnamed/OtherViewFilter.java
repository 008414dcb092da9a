/*
 * Location filter that matches any non-null location whose data view is not the owner's view.
 */
package unnamed;

	class OtherViewFilter extends LocationFilter {
		final ViewBase owner;

		OtherViewFilter(final ViewBase owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			if ( location == null || location.getDataView() == owner.view ) {
				return false;
			}
			return true;
		}
	}
